package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope

// The BLE connection and the connection managers: the names the first commit's connection code
// gives its helpers, joined where the helpers stand.

/** BleConnection's coroutine exception handler: ExceptionHandler (kind 1 logs the failure). */
typealias BleExceptionHandler = ExceptionHandler

/** BleConnection.runWithTimeout's runner over a block that may return null. */
@Suppress("UNCHECKED_CAST")
fun ContextBlockRunner(owner: BleConnection, block: suspend () -> Any?) = ContextBlockRunner(owner, block as suspend () -> Any)

/** The block ContextBlockRunner runs in the connection's job. */
fun SuspendingBlockRunner(block: suspend () -> Any): suspend CoroutineScope.() -> Any = { block() }

/** BleConnection.runWithTimeout's bounded path: runs the runner it is invoked with within [timeout]. */
@Suppress("UNUSED_PARAMETER")
fun TimeoutBlockCoroutine(timeout: Duration, block: suspend () -> Any?): suspend (suspend () -> Any) -> Any? =
    { runner -> runWithTimeout(timeout.inWholeMilliseconds) { runner() } }

/**
 * The registry's attach step: DeviceLaunchLambda, run as its launcher runs it (the scope it is
 * handed, as the jobs.Scope it takes), launches the device's task on the detach scope.
 */
fun DeviceLaunchLambda(owner: DeviceRegistryImpl, device: com.dalbevio.sdk.core.device.Device): suspend CoroutineScope.() -> Unit = {
    val scope = object : jobs.Scope, CoroutineScope by this {}
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        DeviceLaunchLambda(owner, device, continuation).invoke(scope, continuation)
    }
}

/** The registry's wait for a registration, under its timeout: drainFlow. */
fun DrainFlowCoroutine(flow: kotlinx.coroutines.flow.Flow<Any?>): suspend CoroutineScope.() -> Unit = { drainFlow(flow) }

/** The test drainFlow waits with: IsRegisteredPredicate's suspend lambda, true for Registered. */
@Suppress("UNCHECKED_CAST")
fun IsRegisteredPredicate(): suspend (Any?) -> Boolean = IsRegisteredPredicate(2, null) as suspend (Any?) -> Boolean

/** The handler a connection manager connects through: its delegate. */
fun ConnectionManager.moduleHandler(): AbstractModuleHandler = delegate

fun ConnectionManager.delegate(): AbstractModuleHandler = delegate

fun ConnectionManager.getDelegate(): AbstractModuleHandler = delegate

/** The manager's connection state, as its state collector observes it. */
val ConnectionManager.stateFlow get() = observeConnectionState()

/** The manager's connection backoff: a Connected state starts the attempt count afresh. */
class ConnectionBackoff(private val manager: ConnectionManager) {
    fun reconnect() {
        manager.activeCount.value = 0
    }
}

val ConnectionManager.backoff get() = ConnectionBackoff(this)

/** The state collector's handler: handleConnectionState for each state. */
@Suppress("UNUSED_PARAMETER")
fun ConnectionStateHandler(owner: ConnectionManager, continuation: kotlin.coroutines.Continuation<*>?): suspend (com.dalbevio.sdk.core.connection.ConnectionState) -> Unit =
    { owner.handleConnectionState(it) }

/** The module a flag lambda connects: the BLE connection, whose connectPeripheral it calls. */
typealias PeripheralConnector = BleConnection

/** The SDK's device, as the connection-state line names it. */
typealias Device = com.dalbevio.sdk.core.device.Device

/** The device's own connection state (ModularDevice's state events). */
val com.dalbevio.sdk.core.device.Device.connectionState: kotlinx.coroutines.flow.StateFlow<com.dalbevio.sdk.core.connection.ConnectionState?>
    get() = (this as ModularDevice).stateEvents

/** A connector names the source it reads from by the message (characteristic) it serves. */
val FirmwareApi.device: BaseMessage get() = config

/** The writer a delayed call retries. */
typealias TransactionExecutable = PayloadWriter

/** A flag collector's controller: the scan controller that restarts its scan per force flag. */
typealias JobController = ScanController

/** Sets a state's value (the reconnect counter's reset). */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.set(value: T) {
    this.value = value
}

/** Connects the handler, as the reconnect step calls it. */
suspend fun AbstractModuleHandler.connection() = connect()

/** The channel serving [message], as a handler's executor is asked for it. */
suspend fun MessageHandler.request(message: BaseMessage): FirmwareApi = handle(message)

/** A characteristic's stream error handler that ends the subscriber's wait on [job]. */
fun SyncErrorHandler(session: BleCharacteristicConnection, job: kotlinx.coroutines.CompletableJob) =
    SyncErrorHandler(session, kotlinx.coroutines.CompletableDeferred<Any?>().apply { invokeOnCompletion { job.complete() } })

/** Observes the characteristic into the connection's notifications; [job] completes once subscribed. */
internal fun ObserveCharacteristicCoroutine(job: kotlinx.coroutines.CompletableJob, connection: BleCharacteristicConnection): suspend () -> Unit = {
    val subscribed = kotlinx.coroutines.CompletableDeferred<Unit>()
    subscribed.invokeOnCompletion { job.complete() }
    connection.subscribeCharacteristic(subscribed)
}
