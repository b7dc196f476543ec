/*
 * Logs at Info that a connector is opening: the caller's instant formatted with the logger's
 * format and UTC offset inside brackets, followed by the message labelled with the descriptor
 * identifier as prefix.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

suspend fun CoroutineScope.logOpeningConnector(
    now: Instant,
    instance: ConnectionManager,
    message: BaseMessage
) {
    var sb = StringBuilder("[")
    val dateTimeFormat = Logger2.dateTimeFormat
    val utcOffset = Logger2.utcOffset
    val formattedTimestamp = now.format(
        format = dateTimeFormat,
        offset = utcOffset
    )
    sb.append(formattedTimestamp)
    sb.append("] ")
    val labeledInfo = Logger2.labelValue(
        label = Logger2.prefixWith(
            text = "Opening connector",
            prefix = instance.descriptor.identifier
        ),
        value = message
    )
    sb.append(labeledInfo)
    var out = sb.toString()
    val filters = Logger2.filters
    // With no filters the built string goes to sinks unchanged; otherwise filters chain, so a
    // filter sees the text already changed by those before it.
    if (filters.isNotEmpty()) {
        var filtered = out
        var index = 0
        val size = filters.size
        while (index < size) {
            filtered = filters[index].formatMessage(
                level = LogLevel.Info,
                content = filtered
            )
            ++index
        }
        out = filtered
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
