// Stand-in: Firebase transport's scheduling flags.
package scheduling

enum class Flag { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }
