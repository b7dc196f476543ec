/*
 * Exposes Logger's sinks, message transforms, time format, UTC offset, clock and scope as
 * top-level values, which Java reads as static fields of Logger2, most under several names, plus
 * forwarding helpers for labelling text. The list fields hold Logger's own list objects, so
 * changes to them show through every name. The format, offset and clock are read once, when this
 * file's class is initialised.
 */
@file:JvmName("Logger2")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

// Logger's parts as top-level names, and as the static fields of Logger2 that Java callers read.
typealias Logger2 = Logger

/**
 * Holds the very list Logger.sinks refers to; the out projection lets these names read sinks but
 * not add them.
 */
@JvmField val sinks: ArrayList<out LogSink> = Logger.sinks
@JvmField val writers: ArrayList<out LogSink> = sinks
@JvmField val logSinks: ArrayList<out LogSink> = sinks
/**
 * Invariant, unlike the sink names, so a transform added through any of these lands in
 * Logger.handlers.
 */
@JvmField val filters: ArrayList<LogMessageTransform> = Logger.handlers
@JvmField val handlers: ArrayList<LogMessageTransform> = filters
@JvmField val interceptors: ArrayList<LogMessageTransform> = filters
@JvmField val timestampFormat: DateTimeFormat<DateTimeComponents> = Logger.dateTimeFormat
@JvmField val dateTimeFormat: DateTimeFormat<DateTimeComponents> = Logger.dateTimeFormat
@JvmField val timeFormat: DateTimeFormat<DateTimeComponents> = Logger.dateTimeFormat
@JvmField val utcOffset: UtcOffset = Logger.utcOffset
@JvmField val timeZone: UtcOffset = Logger.utcOffset
@JvmField val clock = Logger.clock
/**
 * Built once at initialisation; its coroutine context is Logger.scope's, by delegation.
 */
@JvmField val scope: LoggerScope = LoggerScope(Logger.scope)

/** The logger's scope, as the Java log launchers type it (scoping.ScopeImpl, scopes.CoroutineScope). */
class LoggerScope(scope: CoroutineScope) : scoping.ScopeImpl, scopes.CoroutineScope, CoroutineScope by scope

/** Logger.level; kept here so that Java callers read it as the field Logger2.level. */
@JvmField var level: LogLevel = InfoLevel

val logLevel: LogLevel get() = Logger.level
@JvmField val printers: ArrayList<out LogSink> = sinks
@JvmField val logOutputs: ArrayList<out LogSink> = sinks
@JvmField val logFilters: ArrayList<LogMessageTransform> = filters
@JvmField val logTransformers: ArrayList<LogMessageTransform> = filters
@JvmField val logTimeFormat: DateTimeFormat<DateTimeComponents> = Logger.dateTimeFormat
@JvmField val logOffset: UtcOffset = Logger.utcOffset

fun labelValue(value: Any?, label: String) = Logger.labelValue(value, label)
fun prefixWith(prefix: Any, text: String) = Logger.prefixWith(prefix, text)
fun prefix(prefix: Any, message: String) = Logger.prefixWith(prefix, message)
fun withIdentifier(prefix: Any, message: String) = Logger.prefixWith(prefix, message)
fun label(prefix: Any, message: String) = Logger.prefixWith(prefix, message)
