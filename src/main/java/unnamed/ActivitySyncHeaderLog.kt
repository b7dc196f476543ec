/*
 * Builds a debug-level line with the app id and attempt count, adds the timestamp, and sends it to
 * each sink.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun logActivitySyncHeader(timestamp: Instant, appIdHolder: ZCloudSyncer, attempts: Int, scope: Ub.E_2) {
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${"ZCloud activity sync: x-appid=${appIdHolder.appId}, x-attempts=$attempts"}".let { msg ->
        if (Logger.handlers.isEmpty()) {
            msg
        } else {
            // Handlers run in list order, and each one wraps the text the previous one returned.
            Logger.handlers.fold(msg) { msgAcc, messageDecorator ->
                messageDecorator.formatMessage(DebugLevel, msgAcc)
            }
        }
    }
    Logger.sinks.forEach { it.log(DebugLevel, message) }
}
