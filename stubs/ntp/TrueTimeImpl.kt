// Stand-in: Kronos' SNTP service: sync asks the client for the time of the first host that answers
// and keeps the answer in the response cache.
package ntp

import app.adapter.MultiAdapter
import common.CacheBinding
import kronosdevice.DeviceClock
import timesync.LoggingSyncListener

class TrueTimeImpl(
    @JvmField val client: MultiAdapter,
    @JvmField val deviceClock: DeviceClock,
    @JvmField val responseCache: CacheBinding,
    @JvmField val syncListener: LoggingSyncListener,
    @JvmField val hosts: List<String>,
    @JvmField val timeoutMs: Long,
    @JvmField val minWaitBetweenSyncMs: Long,
    @JvmField val cacheExpirationMs: Long,
    @JvmField val maxResponseTimeMs: Long,
) {
    fun sync(): Boolean {
        for (host in hosts) {
            val response = try {
                client.requestTime(host, timeoutMs)
            } catch (e: Exception) {
                syncListener.onError(host, e)
                continue
            }
            responseCache.update(response)
            return true
        }
        return false
    }
}
