package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.Device
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Log lines and small helpers of the SDK under the names their callers (the connection, stream and
// transfer code) give them.

/** The connect loop's first line: the module it connects. */
fun ConnectingLog(timestamp: Instant, manager: ConnectionManager): suspend CoroutineScope.() -> Unit =
    { Logger.write(timestamp, 2, Logger.prefixWith(manager.descriptor.identifier, "Connecting")) }

fun ConnectingAttemptLog(timestamp: Instant, manager: ConnectionManager, attempt: Ref.IntRef): suspend CoroutineScope.() -> Unit =
    { logConnectingAttempt(timestamp, manager, attempt, this) }

fun ConnectionFailedLog(timestamp: Instant, manager: ConnectionManager, error: Throwable): suspend CoroutineScope.() -> Unit =
    { connectionFailedLog(timestamp, manager, error) }

@Suppress("UNCHECKED_CAST")
fun RetryConnectionLog(timestamp: Instant, manager: ConnectionManager) =
    RetryConnectionLog(timestamp, null, manager) as suspend CoroutineScope.() -> Unit

/** The state handler's line: the module's connection state. */
fun connectionStateLog(timestamp: Instant, manager: ConnectionManager, state: ConnectionState) =
    logConnectionState(timestamp, state, manager.descriptor.identifier)

fun reconnectingLogCoroutine(timestamp: Instant, manager: ConnectionManager, descriptor: com.dalbevio.sdk.core.ModuleDescriptor) =
    Logger.logReconnecting(timestamp, manager, descriptor)

/** A header line, as the activity lines write it: "--- text ---". */
fun String.logHeader(fill: String) = formatHeader(this, fill)

/** A stream's start line, as the side collector launches it (its label and its callback). */
@Suppress("UNCHECKED_CAST")
fun StreamStartLog(timestamp: Instant, continuation: Continuation<*>?, streamId: Long, label: Ref.ObjectRef<String>, callback: () -> Unit) =
    StreamStartLog(timestamp, continuation as Continuation<Any?>?, streamId, label as Ref.ObjectRef<Any?>, callback as kotlin.jvm.functions.Function0<Any?>) as suspend CoroutineScope.() -> Unit

/** A stream's end line, as StreamEndLogger builds it (the observer gives the result text). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun StreamCallLogger(
    timestamp: Instant, continuation: Continuation<*>?, streamId: Long, methodName: Ref.ObjectRef<*>, provider: () -> Any?, result: Any?,
) = StreamCallLogger(timestamp, streamId, methodName as Ref.ObjectRef<Any>, provider, result)

internal suspend fun StreamCallLogger.run() = invoke(Logger.scope)

/** A stream's completion line at debug level: its method, then the message. */
internal fun streamCompletionVerboseLogger(timestamp: Instant, streamId: Long, state: Ref.ObjectRef<ConnectionState>, message: () -> String) =
    Logger.emitLine(timestamp, DebugLevel, "<stream-complete-$streamId> ${state.element}() ${message()}")

/** A stream's completion line at info level: its method, then what the observer reports. */
internal fun streamCompletionLogger(timestamp: Instant, streamId: Long, state: Ref.ObjectRef<ConnectionState>, supplier: () -> Any?) =
    Logger.emitLine(timestamp, InfoLevel, "<stream-complete-$streamId> ${state.element}() ${supplier()}")

/** What a no-data download names itself by: the downloader (the activity source). */
typealias ActivityDownloader = AbstractBase

/** A transfer's progress line names its transfer type, its range and the data it reached. */
typealias LogSubject = SensorMarker
typealias LogContext = CacheHandle
typealias SliceData = TransferData

/** The answer a request's filter is given: a device message. */
typealias ResponseClass = Message

/** The cache's line for an item it stores. */
fun StoredItemLogger(timestamp: Instant, item: CandidateItem): suspend CoroutineScope.() -> Unit =
    { Logger.emitLine(timestamp, DebugLevel, Logger.labelValue(item, "Storing item")) }

/** The cache stores the messages its filter lets in. */
fun EventCache.put(type: kotlin.reflect.KClass<*>, item: CandidateItem) = put(type, item as Message)

/**
 * A device's state line, as its connection-state collector emits each state: the device's own
 * state against the one reported.
 */
internal fun DeviceConnectionEmitter(manager: DeviceRegistryImpl, device: Device): suspend (ConnectionState) -> Unit = { state ->
    if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
        val now = Logger.clock.now()
        Logger.scope.launch { logConnectionStateChange(now, state, device, this) }
    }
}

/** The upload URL the cloud gives a file: its key, and whether it is already uploaded. */
class TelemetryRepository {
    data class UploadUrlInfo(val key: String, val alreadyUploaded: Boolean)
}

/** A failure line: "<tag> failed" with the error, as the registry's and the observers' waits write it. */
@Suppress("UNUSED_PARAMETER")
class ErrorLogEvent(
    private val timestamp: Instant, continuation: Continuation<*>?, private val tag: String, private val error: Throwable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Logger.write(timestamp, 1, "$tag failed", error)
}

/** The transfer's start line (transferStartLog), as a Java flow step launches it. */
@Suppress("UNUSED_PARAMETER")
class TransferStartLog(
    private val timestamp: Instant, continuation: Continuation<*>?, private val type: SensorMarker,
    private val range: CacheHandle, private val side: com.dalbevio.sdk.core.device.DeviceSide,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = transferStartLog(timestamp, type, range, side)(scope)
}

/** The transfer's failure line (logTransferFailure), as a Java flow step launches it. */
@Suppress("UNUSED_PARAMETER")
class TransferFailureLogger(
    private val timestamp: Instant, continuation: Continuation<*>?, private val type: SensorMarker,
    private val range: CacheHandle, private val side: com.dalbevio.sdk.core.device.DeviceSide, private val error: Throwable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logTransferFailure(timestamp, type, range, side, error)
}

/** The characteristic monitoring line (logCharacteristicMonitoring), as a Java lambda launches it. */
@Suppress("UNUSED_PARAMETER")
class CharacteristicMonitoringLog(
    private val timestamp: Instant, continuation: Continuation<*>?, private val connection: BleCharacteristicConnection,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logCharacteristicMonitoring(timestamp, connection, scope)
}

/** The line of a characteristic marked for reconnection (it has no notify or indicate property). */
@Suppress("UNUSED_PARAMETER")
class ReconnectingLogTask(
    private val timestamp: Instant, continuation: Continuation<*>?, private val connection: BleCharacteristicConnection,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        Logger.write(timestamp, 3, Logger.prefixWith(connection.peripheral.identifier, "Reconnecting ${connection.config}: no notify or indicate property"))
}
