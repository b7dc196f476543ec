// Stand-in: Datadog's core feature (the SDK core's state): its logger, the time provider and clock
// the NTP sync installs, the user info; skipInitialSync leaves out the first NTP sync.
package sdkcore

import com.datadog.android.api.InternalLogger
import ntpclock.SyncedClock
import userinfo.UserInfo

class SdkCoreState(@JvmField val logger: InternalLogger) {
    @Volatile
    @JvmField
    var timeProvider: Any? = null

    @Volatile
    @JvmField
    var clock: SyncedClock? = null

    @JvmField
    val userInfo = UserInfo()

    companion object {
        @JvmField
        var skipInitialSync = false
    }
}
