// Stand-in: Datadog's Kronos sync listener: a host that can't be synced with is logged.
package timesync

import com.datadog.android.api.InternalLogger

class LoggingSyncListener(@JvmField val logger: InternalLogger) {
    fun onError(host: String, throwable: Throwable) {
        logger.log(InternalLogger.Level.ERROR, InternalLogger.Target.MAINTAINER, { "Kronos onError @host:$host" }, throwable, false)
    }
}
