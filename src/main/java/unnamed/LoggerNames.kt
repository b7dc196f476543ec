package unnamed

import kotlinx.datetime.format

// The one logger, Logger, under the other names its callers use.
typealias SdkLogger = Logger
typealias ZLogger = Logger
typealias LogJdk = Logger
typealias LogFormat = Logger
typealias LogDispatcher = Logger
typealias LogHandler = LogMessageTransform
typealias LogScope = kotlinx.coroutines.CoroutineScope

// The logger's labelling helpers as extensions, as some callers write them.
fun Any?.labelValue(label: String) = Logger.labelValue(this, label)
fun Any.prefixWith(message: String) = Logger.prefixWith(this, message)

/** formatMessage with the parameter names some callers pass by name. */
fun LogMessageTransform.formatMessage(level: LogLevel, content: String): String = formatMessage(level, content)
typealias Logging = Logger

/** What a log block passed to Logger.debug {} and the like may set instead of returning its text. */
class LogLine {
    var message: String = ""
}

/** Appends [time] in [format] at [offset], as the log lines start their text. */
fun StringBuilder.appendFormattedInstant(
    time: kotlin.time.Instant,
    format: kotlinx.datetime.format.DateTimeFormat<kotlinx.datetime.format.DateTimeComponents>,
    offset: kotlinx.datetime.UtcOffset,
): StringBuilder = append(time.format(format, offset))
