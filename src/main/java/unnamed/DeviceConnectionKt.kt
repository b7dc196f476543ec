package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.Device
import com.juul.kable.Peripheral
import com.juul.kable.PeripheralBuilder
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.datetime.format
import com.dalbevio.sdk.core.device.DeviceSide

/**
 * Connection settings of a module, as connectionConfig { } builds them: while [retryIndefinitely]
 * a dropped or failed connection is retried without end; at most [maxAttempts] attempts
 * [retryDelayMillis] apart otherwise; each attempt bounded by [connectTimeoutMillis].
 */
class CustomBleConfig(
    val retryIndefinitely: Boolean,
    val maxAttempts: Int,
    val retryDelayMillis: Long,
    val connectTimeoutMillis: Long,
) : ActivityMetrics() {
    override fun isEnabled(): Boolean = retryIndefinitely
    override fun getLevel(): Int = maxAttempts
    override fun getStartTime(): Long = retryDelayMillis
    override fun getDuration(): Long = connectTimeoutMillis
}

/** The settings a handler gets when none are given. */
typealias DefaultBleConfig = RetryPolicyDefaults

/** The settings attachDevice takes, as it names them. */
typealias SensorProcessor = CustomBleConfig

/** Builder of connectionConfig { }; starts from RetryPolicyDefaults' values. */
class ConnectionConfigBuilder {
    var retryIndefinitely: Boolean = RetryPolicyDefaults().isEnabled()
    var maxAttempts: Int = RetryPolicyDefaults().getLevel()
    var retryDelayMillis: Long = RetryPolicyDefaults().getStartTime()
    var connectTimeoutMillis: Long = RetryPolicyDefaults().getDuration()

    fun build(): CustomBleConfig = CustomBleConfig(retryIndefinitely, maxAttempts, retryDelayMillis, connectTimeoutMillis)
}

fun connectionConfig(block: ConnectionConfigBuilder.() -> Unit): CustomBleConfig = ConnectionConfigBuilder().apply(block).build()

/** The Kable peripheral setup of a connection: auto-connect only while waiting for a dropped module. */
@Suppress("UNUSED_PARAMETER")
fun PeripheralSetup(config: CustomBleConfig?, autoConnect: Boolean): PeripheralBuilder.() -> Unit =
    AutoConnectConfigurer(autoConnect)

/** The dispatcher BLE work runs on. */
object BleDispatchers {
    val default: CoroutineDispatcher = Dispatchers.Default
}

/** A handler's retry policy under the names the connection job reads. */
fun ActivityMetrics.connectTimeoutMillis(): Long = duration

fun ActivityMetrics.retryIndefinitely(): Boolean = isEnabled

internal val BleConnection.policy: ActivityMetrics get() = connection

internal fun BleConnection.retryPolicy(): ActivityMetrics = connection

/** The connection job's name for [BleConnection.runWithTimeout]. */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> BleConnection.connectWithTimeout(timeout: Duration, block: suspend () -> T): T = runWithTimeout(timeout, block) as T

/** One attempt: a direct connect. */
internal suspend fun connectAttempt(connection: BleConnection): Peripheral = connection.connectPeripheral(false)

/** After a failure with indefinite retry: an auto-connect that waits for the module to come back. */
internal suspend fun disconnectWait(connection: BleConnection): Peripheral = connection.connectPeripheral(true)

/** Follows the peripheral's Kable state into the connection's states. */
internal suspend fun peripheralStateSync(connection: BleConnection, peripheral: Peripheral) {
    peripheral.state.collect(KableStateMapper(connection))
}

val ConnectionState?.isConnected: Boolean get() = this == ConnectionState.Connected

/** The startup gate of modules connected and disconnected only on request. */
object ManualDisconnectMarker : StartupGate()

internal fun logStartupSequence(time: Instant) = Logger.write(time, 2, "Running startup sequence")

/** The scope battery observation runs in. */
object ObservationScope

/** What registers and unregisters devices, as the connection collector names it. */
typealias Registrar = com.dalbevio.sdk.core.device.DeviceRegistry

/** A channel a connection manager caches per request. */
typealias BaseConnector = FirmwareApi

/** The wall clock in milliseconds, as the connection manager times its flows. */
object Timing {
    fun nowMillis(): Long = System.currentTimeMillis()
}

/** The BLE handler, as the connection-failure log line names it. */
typealias DeviceConnection = BleConnection

/** The module a BLE handler connects to. */
val BleConnection.connectedDevice: ModuleDescriptor get() = getDeviceDescriptor()

/** The registry's line for each connection state of an attached device. */
fun logConnectionState(now: Instant, state: ConnectionState, previousId: String?) =
    Logger.write(now, 2, Logger.prefixWith(previousId.orEmpty(), "Connection state: $state"))

/**
 * The line of a payload written to a module: "[time] identifier [side] >>> request 0A:1B (2 Bytes)",
 * at DataLevel, whose redactor hides the bytes.
 */
class OutgoingPayloadLogger(
    private val time: Instant,
    private val identifier: String,
    private val side: DeviceSide,
    private val direction: String,
    private val description: String,
    private val payload: ByteArray,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var line = "[${time.format(Logger.dateTimeFormat, Logger.utcOffset)}] $identifier [$side] $direction $description " +
            "${SensorPayloadCodec.toHexString(payload)} (${payload.size} Bytes)"
        for (handler in Logger.handlers) {
            line = handler.formatMessage(DataLevel, line)
        }
        for (sink in Logger.sinks) {
            sink.log(DataLevel, line)
        }
    }
}

/** Logs each report of a bridge's channel ("<<<"). */
class IncomingStatusLogger(private val bridge: ModuleBridge) : suspend (ByteArray) -> Unit {
    override suspend fun invoke(bytes: ByteArray) = bridge.logOutgoingBytes(bytes)
}

/** Logs the start of an observation of a bridge's channel. */
class StatusStartAction : suspend (FlowCollector<ByteArray>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ByteArray>) = Logger.debug { "observing status" }
}
