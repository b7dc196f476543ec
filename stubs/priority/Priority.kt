// Stand-in: Firebase transport's Priority.
package priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
