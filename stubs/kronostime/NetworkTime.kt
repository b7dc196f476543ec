// Stand-in: Kronos' KronosTime: the time in ms since the epoch and how old the sync behind it is
// (null: the device's clock).
package kronostime

class NetworkTime(@JvmField val posixTimeMs: Long, @JvmField val timeSinceLastNtpSyncMs: Long?)
