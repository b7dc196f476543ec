/*
 * Logs a debug line saying the peer connection for raw data download is starting, then tells the
 * owner's device to reconnect its peers. The log line is built on the logger's own scope, so the
 * reconnect does not wait for it.
 */
package unnamed

import kotlin.time.Clock
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.datetime.format

class ActivityLogStarter(private val owner: ActivityRepository) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
            // The time is read before launching, so the stamp records when this call ran rather
            // than when the log coroutine runs.
            val instant = Clock.System.now()

            Logger.scope.launch {
                val level = LogLevel.Debug

                var s = "[" + instant.format(Logger.dateTimeFormat, Logger.utcOffset) +
                    "] Starting peer connection for raw data download..."

                if (Logger.handlers.isNotEmpty()) {
                    Logger.handlers.forEach { s = it.formatMessage(level, s) }
                }

                val message = s
                Logger.sinks.forEach { it.log(level, message) }
            }
        }

        (owner.scope as ModularDevice).reconnectPeers(true)
    }
}
