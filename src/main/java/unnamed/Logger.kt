@file:OptIn(ExperimentalTime::class)

package unnamed

import kotlin.reflect.KClass
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.offsetAt

object Logger {

    @JvmField
    val sinks = mutableListOf<LogSink>()

    @JvmField
    val handlers = mutableListOf<LogMessageTransform>()

    val cache = mutableMapOf<KClass<*>, (Any, String) -> String?>()

    @JvmField
    val clock = Clock.System

    /**
     * Offset is read once when Logger initialises; later zone or daylight-saving changes are not
     * picked up.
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
        // Three fraction digits give milliseconds, e.g. 9:05:03.007 prints as 09:05:03.007.
        secondFraction(3)
    }

    var level: LogLevel = InfoLevel

    val labels = mutableMapOf<KClass<*>, (Any) -> String?>()

    // Single background thread so log entries keep their order
    @JvmField
    val scope = CoroutineScope(
        newSingleThreadContext("Logger") + CoroutineExceptionHandler { _, _ -> } + SupervisorJob()
    )

    /**
     * Held across emit, so a suspending emit cannot interleave with the next one.
     */
    @JvmField
    val mutex = Mutex()

    /**
     * A blank rendering returns the message unchanged; prefix 42 gives "(42) message".
     */
    fun prefixWith(prefix: Any, message: String) = when (prefix) {
        is ByteArray -> prefix.toHexString()
        is Throwable -> "${prefix::class.simpleName} (${prefix.message})"
        else -> prefix.toString()
    }.let { if (it.isBlank()) message else "($it) $message" }

    fun formatError(message: String, throwable: Throwable): String {
        return "$message: ${throwable.message}"
    }

    /**
     * Unlike prefixWith, blank values are kept and null renders as "label: null".
     */
    fun labelValue(value: Any?, label: String) = when (value) {
        is ByteArray -> value.toHexString()
        is Throwable -> "${value::class.simpleName} (${value.message})"
        else -> value.toString()
    }.let { "$label: $it" }

    fun dataMux(log: Log, label: String?) {
        // Returns at once; failures inside emit go to the scope's empty handler and are dropped.
        scope.launch {
            mutex.withLock { log.emit(label) }
        }
    }

}
