// Stand-in: Kronos' SntpResponseCacheImpl (kind 10 of the class R8 merged it into): keeps the last
// SNTP response in the preferences, under Kronos' keys.
package common

import kronosclock.PreferenceStore
import kronosdevice.DeviceClock
import kronossync.SntpResponse

class CacheBinding(
    @JvmField val kind: Int,
    @JvmField val store: PreferenceStore,
    @JvmField val deviceClock: DeviceClock,
    @JvmField val flag: Boolean,
) {
    fun update(response: SntpResponse) {
        synchronized(this) {
            store.preferences.edit()
                .putLong("com.lyft.kronos.cached_current_time", response.deviceCurrentTime)
                .putLong("com.lyft.kronos.cached_elapsed_time", response.deviceElapsedTime)
                .putLong("com.lyft.kronos.cached_offset", response.offset)
                .apply()
        }
    }
}
