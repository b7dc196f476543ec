/*
 * Logs at debug level that a connection manager is closing its connector, tagging the message with
 * the descriptor's identifier and the config's log source, then passes it through the interceptor
 * chain to every sink.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun closingConnectorLog(now: kotlin.time.Instant, manager: ConnectionManager, config: FirmwareApi) {
    val builder = StringBuilder("[")
    builder.append(now.format(Logger2.timestampFormat, Logger2.offset)).append("] ")
    val message = Logger2.withIdentifier(manager.descriptor.identifier, "Closing connector")
    // withSource receives the identifier-tagged message, so both tags are applied, identifier
    // first.
    var line = builder.append(Logger2.withSource(config.logSource(), message)).toString()
    val interceptors = Logger2.interceptors
    val level = DebugLevel
    // Interceptors may rewrite the line before it reaches the sinks.
    if (interceptors.isNotEmpty()) {
        for (interceptor in interceptors) {
            line = interceptor.intercept(level, line)
        }
    }
    for (sink in Logger2.sinks) {
        sink.log(level, line)
    }
}
