/*
 * Stamps log lines "[HH:mm:ss.SSS] " in a fixed local offset, runs them through every transform in
 * list order, then hands them to every sink. log and its wrappers drop lines more verbose than the
 * current level, capture the time on the caller's thread and deliver on one background thread.
 * write, emit and the Int-based log deliver at once, with no level check. Many members are other
 * names for the same lists, format, offset, level and helpers.
 */
@file:OptIn(ExperimentalTime::class)

package unnamed

import kotlin.reflect.KClass
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.offsetAt

object Logger {

    /**
     * Receivers of finished lines; when this list is empty, log returns before building any text.
     */
    @JvmField
    val sinks = arrayListOf<LogSink>()

    /**
     * Applied in insertion order, each seeing the previous transform's output.
     */
    @JvmField
    val handlers = arrayListOf<LogMessageTransform>()

    val cache = mutableMapOf<KClass<*>, (Any, String) -> String?>()

    @JvmField
    val clock = Clock.System

    /**
     * Computed once from the system zone when the object initializes, and never recomputed.
     */
    @JvmField
    val utcOffset: UtcOffset = TimeZone.currentSystemDefault().offsetAt(Clock.System.now())

    @JvmField
    val dateTimeFormat: DateTimeFormat<DateTimeComponents> = DateTimeComponents.Format {
        hour()
        char(':')
        minute()
        char(':')
        second()
        char('.')
        secondFraction(3)
    }

    /**
     * Reads and writes the package-level level, so both names share one threshold.
     */
    var level: LogLevel
        get() = unnamed.level
        set(value) {
            unnamed.level = value
        }

    val labels = mutableMapOf<KClass<*>, (Any) -> String?>()

    // Single background thread so log entries keep their order
    @JvmField
    val scope = CoroutineScope(
        newSingleThreadContext("Logger") + CoroutineExceptionHandler { _, _ -> } + SupervisorJob()
    )

    /**
     * Held around each dataMux emit, so one emit finishes, even across suspensions, before the
     * next starts.
     */
    @JvmField
    val mutex = Mutex()

    /**
     * prefixWith("dev1", "ok") gives "(dev1) ok", and a blank prefix such as " " gives just "ok";
     * byte arrays render as hex, and throwables as their class name and message.
     */
    fun prefixWith(prefix: Any, text: String) = when (prefix) {
        is ByteArray -> prefix.toHexString()
        is Throwable -> "${prefix::class.simpleName} (${prefix.message})"
        else -> prefix.toString()
    }.let { if (it.isBlank()) text else "($it) $text" }

    fun formatError(message: String, throwable: Throwable): String {
        // A throwable with a null message yields e.g. "Write failed: null".
        return "$message: ${throwable.message}"
    }

    /**
     * labelValue(42, "code") gives "code: 42"; a null value gives "code: null".
     */
    fun labelValue(value: Any?, label: String) = when (value) {
        is ByteArray -> value.toHexString()
        is Throwable -> "${value::class.simpleName} (${value.message})"
        else -> value.toString()
    }.let { "$label: $it" }

    fun dataMux(log: Log, label: String?) {
        // Returns at once; the emit runs later on the logger thread.
        scope.launch {
            mutex.withLock { log.emit(label) }
        }
    }

    // Its transforms, sinks, time format, offset and level under their other names.
    val filters: MutableList<LogMessageTransform> get() = handlers
    val interceptors: MutableList<LogMessageTransform> get() = handlers
    val transformers: MutableList<LogMessageTransform> get() = handlers
    val transforms: MutableList<LogMessageTransform> get() = handlers
    val logTransformers: MutableList<LogMessageTransform> get() = handlers
    val writers: MutableList<LogSink> get() = sinks
    val printers: MutableList<LogSink> get() = sinks
    val logOutputs: MutableList<LogSink> get() = sinks
    val timestampFormat: DateTimeFormat<DateTimeComponents> get() = dateTimeFormat
    val timeFormat: DateTimeFormat<DateTimeComponents> get() = dateTimeFormat
    val format: DateTimeFormat<DateTimeComponents> get() = dateTimeFormat
    val utcTimestampFormat: DateTimeFormat<DateTimeComponents> get() = dateTimeFormat
    val offset: UtcOffset get() = utcOffset
    val timeOffset: UtcOffset get() = utcOffset
    val timeZoneOffset: UtcOffset get() = utcOffset
    val timestampOffset: UtcOffset get() = utcOffset
    val timeZone: UtcOffset get() = utcOffset
    val timestampZone: UtcOffset get() = utcOffset
    /**
     * minLevel and currentLevel set the same threshold as level.
     */
    var minLevel: LogLevel
        get() = level
        set(value) { level = value }
    var currentLevel: LogLevel
        get() = level
        set(value) { level = value }
    val config: Logger get() = this
    val settings: Logger get() = this
    /**
     * Renamed JVM getter, avoiding a clash with config's getConfig.
     */
    @get:JvmName("getConfigObject")
    val Config: Logger get() = this
    val verbosity: Int get() = level.priority

    // Helpers: the same labelling under the names callers use.
    fun describe(value: Any?, label: String) = labelValue(value, label)
    fun labelBytes(value: Any?, label: String) = labelValue(value, label)
    fun tagged(prefix: Any, message: String) = prefixWith(prefix, message)
    fun withRef(prefix: Any, message: String) = prefixWith(prefix, message)
    fun withId(prefix: Any, message: String) = prefixWith(prefix, message)
    fun withIdentifier(prefix: Any, message: String) = prefixWith(prefix, message)
    fun forDevice(prefix: Any, message: String) = prefixWith(prefix, message)
    fun label(prefix: Any, message: String) = prefixWith(prefix, message)
    fun deviceMessage(prefix: Any, message: String) = prefixWith(prefix, message)
    fun withThrowable(message: String, throwable: Throwable) = formatError(message, throwable)
    fun messageWithThrowable(message: String, throwable: Throwable) = formatError(message, throwable)
    /**
     * Throwable comes first here, but the text matches formatError.
     */
    fun withError(throwable: Throwable, message: String) = formatError(message, throwable)
    /** A line about [subject] (an element, a class name), as prefixWith writes it. */
    fun info(subject: Any?, message: String) = info { prefixWith(subject ?: "", message) }
    /**
     * Formatting happens inside the block, so nothing is built when errors are filtered out.
     */
    fun error(message: String, throwable: Throwable) = error { formatError(message, throwable) }

    /** Sets a tag (environment, region, product) on every sink. */
    fun dispatch(scope: Scope, value: String) {
        // With no sinks, nothing happens.
        for (sink in sinks) {
            sink.setTag(scope, value)
        }
    }

    /**
     * Writes one line at [level] now, as the log-line builders do: "[HH:mm:ss.SSS] text" through the
     * transforms to the sinks, on the logger's scope; nothing when there is no sink or the level is
     * off. The block either returns the text or sets [LogLine.message].
     */
    fun log(level: LogLevel, text: LogLine.() -> Any?) {
        // A line whose priority number exceeds the current level's is dropped before its text
        // block runs.
        if (sinks.isEmpty() || level.priority > this.level.priority) return
        // Taken here, so the stamp reflects the call, not the delivery.
        val now = clock.now()
        val line = LogLine()
        // A String result wins; any other result, e.g. Unit after setting message, falls back to
        // line.message.
        val message = line.text() as? String ?: line.message
        // Only stamping, transforms and delivery move to the logger thread.
        scope.launch { emitLine(now, level, message) }
    }

    /**
     * Runs on the calling thread with no level or empty-sink check; log reaches it through the
     * scope, while write and emit call it directly.
     */
    internal fun emitLine(time: Instant, level: LogLevel, text: String) {
        var message = "[${time.format(dateTimeFormat, utcOffset)}] $text"
        for (transform in handlers) {
            message = transform.formatMessage(level, message)
        }
        for (sink in sinks) {
            sink.log(level, message)
        }
    }

    /**
     * Each wrapper fixes a level and inherits log's check.
     */
    fun debug(text: LogLine.() -> Any?) = log(DebugLevel, text)
    fun info(text: LogLine.() -> Any?) = log(InfoLevel, text)
    fun warning(text: LogLine.() -> Any?) = log(WarningLevel, text)
    fun error(text: LogLine.() -> Any?) = log(ErrorLevel, text)
    /** A line with [throwable] after its text, as [withThrowable] writes them (the DFU code's form). */
    fun error(throwable: Throwable, text: LogLine.() -> Any?) = log(ErrorLevel) { withThrowable(render(text), throwable) }
    /**
     * The rendered text comes first, then ": <throwable message>".
     */
    fun warning(throwable: Throwable, text: LogLine.() -> Any?) = log(WarningLevel) { withThrowable(render(text), throwable) }
    private fun LogLine.render(text: LogLine.() -> Any?): String = text() as? String ?: message
    /** Lines about [subject] (the device), as prefixWith writes them (the DFU initiators' form). */
    fun info(subject: Any, text: LogLine.() -> Any?) = log(InfoLevel) { prefixWith(subject, render(text)) }
    /**
     * The subject goes through prefixWith, so a blank subject leaves the text unprefixed.
     */
    fun warning(subject: Any, text: LogLine.() -> Any?) = log(WarningLevel) { prefixWith(subject, render(text)) }
    fun error(subject: Any, text: LogLine.() -> Any?) = log(ErrorLevel) { prefixWith(subject, render(text)) }
    /**
     * Gives "(subject) text: cause", since the throwable is appended before prefixing.
     */
    fun error(subject: Any, throwable: Throwable, text: LogLine.() -> Any?) = log(ErrorLevel) { prefixWith(subject, withThrowable(render(text), throwable)) }
    /**
     * DataLevel is the only level HexDumpRedactor rewrites.
     */
    fun trace(text: LogLine.() -> Any?) = log(DataLevel, text)
    fun w(text: LogLine.() -> Any?) = log(WarningLevel, text)
    fun i(text: LogLine.() -> Any?) = log(InfoLevel, text)

    /** The level of a priority number: 1 error, 2 info, 3 debug, 4 data, anything else dev. */
    fun levelOf(priority: Int): LogLevel = when (priority) {
        1 -> ErrorLevel
        2 -> InfoLevel
        3 -> DebugLevel
        4 -> DataLevel
        else -> DevLevel
    }

    /** Writes one line now at the level of [priority], the callers having checked the level. */
    fun write(time: Instant, priority: Int, message: String, throwable: Throwable? = null) =
        emitLine(time, levelOf(priority), if (throwable == null) message else formatError(message, throwable))

    /**
     * The same as write without a throwable, delivered immediately.
     */
    fun emit(priority: Int, time: Instant, message: String) = emitLine(time, levelOf(priority), message)

    /**
     * The Int first parameter separates this from the filtered log(level, text).
     */
    fun log(priority: Int, time: Instant, message: String) = emitLine(time, levelOf(priority), message)
}
