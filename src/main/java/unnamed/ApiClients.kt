@file:OptIn(ExperimentalTime::class)

package unnamed

import java.util.UUID
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

// Small joins for the SDK's cloud API clients: a random id, and the logger under the names and
// shapes the clients write to it.

/** A new random id (a UUID), as request ids and upload file names use. */
fun generateRandomId(): String = UUID.randomUUID().toString()

val minLevel: LogLevel get() = Logger.level
val minLogLevel: LogLevel get() = Logger.level
val logClock get() = Logger.clock
val logScope: CoroutineScope get() = Logger.scope

fun logW(message: () -> String) = Logger.w { message() }
fun logD(message: () -> String) = Logger.debug { message() }

internal val UserApiClient.logger: Logger get() = Logger

/** Writes a line taken at [time] to the sinks now, through the transforms. */
internal fun Logger.lineAt(time: Instant, level: LogLevel, text: String) = emitLine(time, level, text)

/** A line taken at [time], gated by the caller: debug, or error when it carries [error]. */
fun Logger.log(time: Instant, message: String, error: Throwable? = null) =
    if (error == null) lineAt(time, DebugLevel, message) else lineAt(time, ErrorLevel, formatError(message, error))

/** One sink's line taken at [time], at the level of [priority]. */
fun LogSink.write(priority: Int, time: Instant, message: String) {
    var line = "[${time.format(Logger.dateTimeFormat, Logger.utcOffset)}] $message"
    for (transform in Logger.handlers) {
        line = transform.formatMessage(Logger.levelOf(priority), line)
    }
    log(Logger.levelOf(priority), line)
}

/** A line taken at [time], written when the logger's scope runs it. */
internal open class TimedLine(private val time: Instant, private val level: LogLevel, private val text: () -> String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Logger.lineAt(time, level, text())
}

internal class DownloadSizeLogger(time: Instant, contentLength: Long) : TimedLine(time, DebugLevel, {
    "ZCloud DFU: Content-Length: $contentLength bytes"
})

internal class DownloadedPayloadLogger(time: Instant, payload: ByteArray) : TimedLine(time, InfoLevel, {
    "ZCloud DFU: Downloaded ${payload.size} bytes"
})

internal class PayloadSavedLogger(time: Instant, path: String) : TimedLine(time, InfoLevel, {
    "ZCloud DFU: Payload saved to $path"
})

/** A URL's host, under the R8 name the fallback-host log lines read. */
internal val io.ktor.http.Url.b: String get() = host
