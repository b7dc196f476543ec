package unnamed

import kotlinx.coroutines.launch
import kotlinx.datetime.format

suspend fun PeerLinkChannel.runPeerLinkLogged(command: ClassFilter) {
    try {
        writeSuspend(command)
    } catch (e: Throwable) {
        // Failures are only reported to the log sinks, never rethrown.
        if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.value) {
            // The time is taken before launch, so the entry shows when the write failed rather
            // than when the coroutine ran.
            val time = Logger.clock.now()
            Logger.scope.launch {
                var formattedMessage =
                    buildString {
                        append("[")
                        append(time.format(Logger.timestampFormat, Logger.utcOffset))
                        append("] ")
                        append("$command: $e")
                    }
                // Filters run in list order, each one receiving the previous filter's output.
                for (filter in Logger.filters) {
                    formattedMessage = filter.formatMessage(DebugLevel, formattedMessage)
                }
                for (sink in Logger.sinks) {
                    sink.log(DebugLevel, formattedMessage)
                }
            }
        }
    }
}
