// Stand-in: Firebase's DataCollectionConfigStorage: whether automatic data collection is on.
package settings

class DataCollectionSettings(@get:JvmName("isEnabled") val enabled: Boolean)
