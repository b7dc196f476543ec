package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

// Log lines: the names they read, joined to the logger's members and the real functions.

/** The response's status (ktor's HttpResponse.status), as the ZCloud failure lines read it. */
fun HttpResponse.f(): HttpStatusCode = status

/** The status code's number (HttpStatusCode.value). */
val HttpStatusCode.a: Int get() = value

/** The verbose stream line writes at the level its twin StreamLogEntry uses: debug. */
val VerboseLevel: LogLevel get() = DebugLevel

/** A header line: the text between two runs of [fill], e.g. "--- start activity: 3 ---". */
fun formatHeader(text: String, fill: String) = "${fill.repeat(3)} $text ${fill.repeat(3)}"

/** BackoffDelayLogger launches the registry retry line with (time, attempt, error), no continuation. */
@Suppress("UNCHECKED_CAST")
internal fun RegistryRetryLogger(timestamp: Instant, attempt: Long, error: Throwable) =
    RegistryRetryLogger(timestamp, null, attempt, error) as suspend CoroutineScope.() -> Unit

/** The skipped-observation line's owner: the connection to one characteristic of a peripheral. */
typealias PeripheralConnection = BleCharacteristicConnection

/** The connect line names the device by its module descriptor. */
val ConnectionManager.device: com.dalbevio.sdk.core.ModuleDescriptor get() = descriptor

/** The status code's number, as the check-update failure line reads it. */
val HttpStatusCode.code: Int get() = value

/** What the cache stores from its source's observe(): a device message. */
typealias CacheItem = Message

/** A connector names its source in log lines by the message (characteristic) it serves. */
fun FirmwareApi.logSource(): BaseMessage = config

/**
 * A line tagged with the source it concerns. No caller shows its output: written as prefixWith
 * writes a tag, "(source) message".
 */
fun Logger.withSource(source: Any, message: String) = prefixWith(source, message)

/** The device whose peer connection the DFU enables (it names it by id()). */
typealias Connection = com.dalbevio.sdk.core.device.Device
