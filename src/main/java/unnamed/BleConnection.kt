/*
 * Manages one BLE peripheral through Kable for a module handler: connectPeripheral builds and
 * connects a Peripheral, createConnection wraps it for message exchange, and disconnect tears it
 * down. Connection state is kept in two places: connectionStateFlow holds the latest value for
 * getLastConnectionState, and connectionStateMutable is a hot stream for observeConnectionState.
 * Work runs on its own scope, and runWithTimeout cancels and waits for the previous
 * connectionJobHandle before starting a new one. createConnection needs a connected peripheral, so
 * it must follow connect.
 */
package unnamed

import com.juul.kable.NotConnectedException
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.DisconnectionReason
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.atomicfu.atomic
import com.dalbevio.sdk.core.exception.printTrace

class BleConnection internal constructor(
    descriptor: ModuleDescriptor,
    config: ActivityMetrics,
    internal val clock: suspend () -> Unit
) : AbstractModuleHandler(descriptor, config) {
    /**
     * Identifier saved after the last successful connect; getDeviceDescriptor falls back to it
     * when no peripheral is live, and disconnect does not clear it.
     */
    private var peripheralIdentifier: String? = null
    internal var peripheral: Peripheral? = null
    private var connectionJob: Job? = null
    internal val scope: CoroutineScope

    /**
     * Starts as an idle Job, so the first cancelAndJoin in runWithTimeout or disconnect has a job
     * to cancel.
     */
    internal var connectionJobHandle: Job = Job()
    internal val connectionStateMutable: MutableSharedFlow<ConnectionState?>
    internal val busyFlag = atomic(false)
    /**
     * Starts as Disconnected(NeverConnected); connectPeripheral sends Connecting only to
     * connectionStateMutable, not here.
     */
    internal val connectionStateFlow: MutableStateFlow<ConnectionState?>

    init {
        // Any config other than CustomBleConfig or DefaultBleConfig makes construction fail.
        if (config !is CustomBleConfig && config !is DefaultBleConfig) {
            throw IncorrectArgumentsException(
                "Invalid ble config type " + config::class.simpleName
            )
        }

        // With the SupervisorJob, one failed child does not cancel the scope or its sibling
        // coroutines.
        scope = CoroutineScope(
            ChannelConstants.defaultChannel
                .plus(SupervisorJob())
                .plus(CoroutineName("BleConnection"))
                .plus(BleExceptionHandler(CoroutineExceptionHandler.Key, 1))
        )

        // With no replay and no buffer, emit suspends until each current subscriber takes the
        // value, and a value emitted while nobody subscribes is lost.
        connectionStateMutable = MutableSharedFlow()
        connectionStateFlow =
            MutableStateFlow<ConnectionState?>(ConnectionState.Disconnected(DisconnectionReason.NeverConnected))
    }

    /**
     * Throws NotConnectedException before the first connect and after disconnect, because both
     * leave peripheral null.
     */
    public override suspend fun createConnection(message: BaseMessage): BleCharacteristicConnection {
        val connectedPeripheral =
            peripheral ?: throw NotConnectedException("The device is not connected please connect before calling this method.")
        return BleCharacteristicConnection(
            message,
            connectedPeripheral,
            scope
        )
    }

    // Prefers the identifier and name of the live peripheral over the stored ones
    override fun getDeviceDescriptor(): ModuleDescriptor {
        val desc = moduleDescriptor
        // For example, with no live peripheral but an identifier saved by an earlier connect, the
        // saved identifier replaces desc.platformIdentifier.
        val peripheralIdentifier =
            this.peripheral?.identifier?.toString() ?: (this.peripheralIdentifier ?: desc.platformIdentifier)
        return desc.copy(
            platformIdentifier = peripheralIdentifier,
            name = this.peripheral?.name ?: desc.name
        )
    }

    override suspend fun connect() {
        // supervisorScope returns only after every coroutine launched inside it has finished, and
        // a failed child does not cancel its siblings.
        supervisorScope { peripheralConnectionJob(this@BleConnection) }
    }

    override suspend fun disconnect() {
        this.busyFlag.value = true
        // Runs first, and its failures are only logged, so the job is still cancelled and the
        // peripheral closed.
        this.disconnectPeripheral()
        // cancelAndJoin returns only after the job has finished, so no block started by
        // runWithTimeout is still running when the peripheral is closed and cleared.
        connectionJobHandle.cancelAndJoin()
        val peripheral = peripheral
        if (peripheral != null) {
            peripheral.close()
        }

        // Once this is cleared, createConnection throws until the next connect, and getDeviceDescriptor
        // falls back to the stored identifier.
        this.peripheral = null
        // Stored before emitting, as KableStateMapper does, so the last state is Disconnected too.
        this.connectionStateFlow.value = ConnectionState.Disconnected(DisconnectionReason.ExplicitDisconnect)
        this.connectionStateMutable.emit(ConnectionState.Disconnected(DisconnectionReason.ExplicitDisconnect))
    }

    // Cancels the previous job, then runs the block, bounded by the timeout unless it is infinite
    suspend fun runWithTimeout(timeout: Duration, block: suspend () -> Any?): Any? {
        // Waiting for the old job before replacing the handle leaves only one job that later calls
        // must cancel.
        connectionJobHandle.cancelAndJoin()

        connectionJobHandle = Job()
        // The runner runs the block in the new job, so the next call (or disconnect) cancels it.
        val runner = ContextBlockRunner(this, block)
        // An infinite duration has no deadline to apply, so the runner is called directly; any
        // finite one goes through TimeoutBlockCoroutine.
        return if (timeout.isInfinite()) {
            runner()
        } else {
            TimeoutBlockCoroutine(timeout, block).invoke(runner)
        }
    }

    /** runWithTimeout under its plain name, as its Java frame, RunWithTimeoutContinuation, resumes it. */
    @JvmName("runWithTimeout")
    suspend fun runWithTimeoutFrame(timeout: Duration, block: suspend () -> Any?): Any? = runWithTimeout(timeout, block)

    internal suspend fun connectPeripheral(autoConnect: Boolean): com.juul.kable.Peripheral {
        // The entry is built only when a sink exists and the level's priority is at most 3. The
        // time is taken here, so the entry shows when connecting began even though it is logged
        // later.
        if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
            val instant = Logger2.clock.now()
            Logger2.scope.launch { BleConnectLogger(instant, autoConnect, this@BleConnection).log() }
        }

        this.connectionStateMutable.emit(ConnectionState.Connecting)
        // A new Peripheral is built on each call from the module identifier; PeripheralSetup gets
        // the config only when it is a CustomBleConfig, and null otherwise.
        this.peripheral = Peripheral(
            moduleDescriptor.identifier,
            PeripheralSetup(connection as? CustomBleConfig, autoConnect)
        )
        val peripheral = this.peripheral ?: throw IllegalStateException("Peripheral not found")
        // The identifier is saved only when connect returns without throwing.
        peripheral.connect()
        this.peripheralIdentifier = this.peripheral?.identifier?.toString()
        return peripheral
    }

    // Failures while disconnecting are only logged
    suspend fun disconnectPeripheral() {
        try {
            val currentPeripheral = this.peripheral
            // A null peripheral or one already in State.Disconnected is left alone.
            if (currentPeripheral != null && currentPeripheral.state.value !is State.Disconnected) {
                this.peripheral?.disconnect()
            }
        } catch (e: Throwable) {

            // The entry is logged only when a sink exists and the level's priority is at most 1,
            // and then the error is dropped.
            if (Logger2.sinks.isNotEmpty() && 1 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Logger2.scope.launch(block = FailedDisconnectLog(instant, null, e, this) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    override suspend fun getLastConnectionState(): ConnectionState {
        // A stored null is reported as never connected.
        return this.connectionStateFlow.value ?: ConnectionState.Disconnected(DisconnectionReason.NeverConnected)
    }

    override fun observeConnectionState(): Flow<ConnectionState> {
        // Subscribers get only states emitted after they subscribe, and null values are dropped.
        return this.connectionStateMutable.filterNotNull()
    }

    /** connectPeripheral in the static form its Java frame, RegionContinuation, resumes it by. */
    companion object {
        @JvmStatic @JvmName("connectPeripheral")
        internal suspend fun connectPeripheral(owner: BleConnection, autoConnect: Boolean) = owner.connectPeripheral(autoConnect)
    }
}
