// Stand-in: Firebase transport's Priority.
package priority

enum class DeliveryPriority { DEFAULT, VERY_LOW, HIGHEST }
