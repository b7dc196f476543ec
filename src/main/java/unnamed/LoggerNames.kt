package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.launch
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

// The one logger, Logger, under the other names its callers use.
typealias SdkLogger = Logger
typealias ZLogger = Logger
typealias LogJdk = Logger
typealias LogFormat = Logger
typealias LogDispatcher = Logger

// Its transforms, sinks, time format, offset and level under their other names.
val Logger.filters: MutableList<LogMessageTransform> get() = handlers
val Logger.interceptors: MutableList<LogMessageTransform> get() = handlers
val Logger.transformers: MutableList<LogMessageTransform> get() = handlers
val Logger.transforms: MutableList<LogMessageTransform> get() = handlers
val Logger.logTransformers: MutableList<LogMessageTransform> get() = handlers
val Logger.writers: MutableList<LogSink> get() = sinks
val Logger.printers: MutableList<LogSink> get() = sinks
val Logger.logOutputs: MutableList<LogSink> get() = sinks
val Logger.timestampFormat: DateTimeFormat<DateTimeComponents> get() = dateTimeFormat
val Logger.timeFormat: DateTimeFormat<DateTimeComponents> get() = dateTimeFormat
val Logger.format: DateTimeFormat<DateTimeComponents> get() = dateTimeFormat
val Logger.utcTimestampFormat: DateTimeFormat<DateTimeComponents> get() = dateTimeFormat
val Logger.offset: UtcOffset get() = utcOffset
val Logger.timeOffset: UtcOffset get() = utcOffset
val Logger.timeZoneOffset: UtcOffset get() = utcOffset
val Logger.timestampOffset: UtcOffset get() = utcOffset
val Logger.timeZone: UtcOffset get() = utcOffset
val Logger.timestampZone: UtcOffset get() = utcOffset
var Logger.minLevel: LogLevel
    get() = level
    set(value) { level = value }
var Logger.currentLevel: LogLevel
    get() = level
    set(value) { level = value }
val Logger.config: Logger get() = this
val Logger.settings: Logger get() = this
@get:JvmName("getConfigObject")
val Logger.Config: Logger get() = this
val Logger.verbosity: Int get() = level.priority

// Helpers: the same labelling under the names callers use.
fun Logger.describe(value: Any?, label: String) = labelValue(value, label)
fun Logger.labelBytes(value: Any?, label: String) = labelValue(value, label)
fun Logger.tagged(prefix: Any, message: String) = prefixWith(prefix, message)
fun Logger.withRef(prefix: Any, message: String) = prefixWith(prefix, message)
fun Logger.withId(prefix: Any, message: String) = prefixWith(prefix, message)
fun Logger.withIdentifier(prefix: Any, message: String) = prefixWith(prefix, message)
fun Logger.forDevice(prefix: Any, message: String) = prefixWith(prefix, message)
fun Logger.label(prefix: Any, message: String) = prefixWith(prefix, message)
fun Logger.deviceMessage(prefix: Any, message: String) = prefixWith(prefix, message)
fun Logger.withThrowable(message: String, throwable: Throwable) = formatError(message, throwable)
fun Logger.messageWithThrowable(message: String, throwable: Throwable) = formatError(message, throwable)

/** Sets a tag (environment, region, product) on every sink. */
fun Logger.dispatch(scope: Scope, value: String) {
    for (sink in sinks) {
        sink.setTag(scope, value)
    }
}

/**
 * Writes one line at [level] now, as the log-line builders do: "[HH:mm:ss.SSS] text" through the
 * transforms to the sinks, on the logger's scope; nothing when there is no sink or the level is
 * off.
 */
fun Logger.log(level: LogLevel, message: () -> String) {
    if (sinks.isEmpty() || level.priority > this.level.priority) return
    val now = clock.now()
    scope.launch { emitLine(now, level, message()) }
}

internal fun Logger.emitLine(time: Instant, level: LogLevel, text: String) {
    var message = "[${time.format(dateTimeFormat, utcOffset)}] $text"
    for (transform in handlers) {
        message = transform.formatMessage(level, message)
    }
    for (sink in sinks) {
        sink.log(level, message)
    }
}

fun Logger.debug(message: () -> String) = log(DebugLevel, message)
fun Logger.info(message: () -> String) = log(InfoLevel, message)
fun Logger.warning(message: () -> String) = log(WarningLevel, message)
fun Logger.error(message: () -> String) = log(ErrorLevel, message)
fun Logger.trace(message: () -> String) = log(DataLevel, message)
fun Logger.w(message: () -> String) = log(WarningLevel, message)
fun Logger.i(message: () -> String) = log(InfoLevel, message)
