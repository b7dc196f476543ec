// Stands in for WorkManager's NetworkState: what the constraint trackers know of the network.
package l3

data class NetworkState(val isConnected: Boolean, val isValidated: Boolean, val isMetered: Boolean, val isNotRoaming: Boolean)
