// Stand-in: WorkManager's broadcast constraint tracker under the name ForwardingReceiver uses:
// trackerKind 0 charging, 1 battery not low, other storage not low; setState keeps the state.
package app.constraints

class BatteryInfoListener(@JvmField val trackerKind: Int) {
    @Volatile
    var state: Boolean? = null
        private set

    fun setState(value: Boolean) {
        state = value
    }
}
