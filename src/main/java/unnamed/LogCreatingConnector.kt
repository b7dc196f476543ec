/*
 * Writes one Info log line for a connector being created: a bracketed timestamp, then the message
 * labelled with the manager's descriptor identifier as prefix. The line passes through every
 * filter in list order, each getting the previous output, and the result goes to every sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

suspend fun CoroutineScope.logCreatingConnector(
    now: Instant,
    instance: ConnectionManager,
    message: BaseMessage
) {
    var sb = StringBuilder("[")
    val format = Logger2.dateTimeFormat
    val offset = Logger2.utcOffset
    // Uses the instant the caller passed in, formatted with the logger's shared format and offset,
    // not the time this coroutine runs.
    val isoDateTime = now.format(
        format = format,
        offset = offset
    )
    sb.append(isoDateTime)
    sb.append("] ")
    val labeledInfo = Logger2.labelValue(
        label = Logger2.prefixWith(
            text = "Creating connector",
            prefix = instance.descriptor.identifier
        ),
        value = message
    )
    sb.append(labeledInfo)
    val content = sb.toString()
    val filters = Logger2.filters
    var out = if (filters.isNotEmpty()) {
        var filtered = content
        var index = 0
        val size = filters.size
        while (index < size) {
            filtered = filters[index].formatMessage(
                level = LogLevel.Info,
                content = filtered
            )
            ++index
        }
        filtered
    } else {
        content
    }
    var index = 0
    val size = Logger2.sinks.size
    while (index < size) {
        Logger2.sinks[index].log(
            level = LogLevel.Info,
            message = out
        )
        ++index
    }
}
