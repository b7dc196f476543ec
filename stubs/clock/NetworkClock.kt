// Stand-in: Kronos' Clock as the network-corrected clock: the time in ms since the epoch.
package clock

interface NetworkClock {
    fun getNetworkTime(): Long
}
