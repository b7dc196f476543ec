@file:JvmName("Logger2")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

// Logger's parts as top-level names, and as the static fields of Logger2 that Java callers read.
typealias Logger2 = Logger

@JvmField val sinks: ArrayList<LogSink> = Logger.sinks as ArrayList<LogSink>
@JvmField val writers: ArrayList<LogSink> = sinks
@JvmField val logSinks: ArrayList<LogSink> = sinks
@JvmField val filters: ArrayList<LogMessageTransform> = Logger.handlers as ArrayList<LogMessageTransform>
@JvmField val handlers: ArrayList<LogMessageTransform> = filters
@JvmField val interceptors: ArrayList<LogMessageTransform> = filters
@JvmField val timestampFormat: DateTimeFormat<DateTimeComponents> = Logger.dateTimeFormat
@JvmField val dateTimeFormat: DateTimeFormat<DateTimeComponents> = Logger.dateTimeFormat
@JvmField val timeFormat: DateTimeFormat<DateTimeComponents> = Logger.dateTimeFormat
@JvmField val utcOffset: UtcOffset = Logger.utcOffset
@JvmField val timeZone: UtcOffset = Logger.utcOffset
@JvmField val clock = Logger.clock
@JvmField val scope: CoroutineScope = Logger.scope

val logLevel: LogLevel get() = Logger.level
