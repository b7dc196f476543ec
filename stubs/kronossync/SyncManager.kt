// Stand-in: Kronos' SNTP service: it keeps the last sync in the response cache. No time server is
// reached here: a sync takes the device's wall clock as the network's (offset 0), on a thread of
// its own.
package kronossync

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kronoscache.ResponseCache

class SyncManager(
    @JvmField val responseCache: ResponseCache,
    @JvmField val minWaitBetweenSyncMs: Long,
    @JvmField val cacheExpirationMs: Long,
) {
    @JvmField
    val state = AtomicReference(SyncState.INIT)

    @JvmField
    val lastSyncTime = AtomicLong(0L)

    fun prepare() {
        state.compareAndSet(SyncState.INIT, SyncState.IDLE)
    }

    fun syncInBackground() {
        if (!state.compareAndSet(SyncState.IDLE, SyncState.SYNCING)) return
        Thread {
            val clock = responseCache.deviceClock
            val elapsed = clock.getElapsedTimeMs()
            synchronized(responseCache) {
                responseCache.store.preferences.edit()
                    .putLong("com.lyft.kronos.cached_current_time", clock.getCurrentTimeMs())
                    .putLong("com.lyft.kronos.cached_elapsed_time", elapsed)
                    .putLong("com.lyft.kronos.cached_offset", 0L)
                    .apply()
            }
            lastSyncTime.set(elapsed)
            state.set(SyncState.IDLE)
        }.start()
    }
}
