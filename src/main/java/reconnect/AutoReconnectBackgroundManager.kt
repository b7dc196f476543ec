package reconnect

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.exception.DeviceNotConnectedException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AbstractModuleHandler
import unnamed.BaseMessage
import unnamed.FirmwareApi
import unnamed.SdkDispatchers

/**
 * Keeps a module's connection running in the background. A handler's connect lasts as long as
 * the connection (and, with its policy, reconnects when the link drops), so connect() here starts
 * it in this manager's scope and returns once the module is Connected, or throws what the connect
 * failed with. Everything else goes to [manager].
 */
class AutoReconnectBackgroundManager(private val manager: AbstractModuleHandler) :
    AbstractModuleHandler(manager.descriptor, manager.connection) {

    private val scope = CoroutineScope(SupervisorJob() + SdkDispatchers.Default)

    /** The running connection, until disconnect. */
    private var job: Job? = null

    override suspend fun connect() {
        val connected = CompletableDeferred<Unit>()
        val watcher = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            manager.observeConnectionState().first { it == ConnectionState.Connected }
            connected.complete(Unit)
        }
        job = scope.launch {
            try {
                manager.connect()
                // The connection ended before the module was ever connected.
                connected.completeExceptionally(DeviceNotConnectedException())
            } catch (e: Throwable) {
                connected.completeExceptionally(e)
            }
        }
        try {
            connected.await()
        } finally {
            watcher.cancel()
        }
    }

    override suspend fun disconnect() {
        manager.disconnect()
        job?.cancel()
        job = null
    }

    override suspend fun handle(message: BaseMessage): FirmwareApi = manager.handle(message)

    override suspend fun createConnection(message: BaseMessage): FirmwareApi = manager.createConnection(message)

    override fun getDeviceDescriptor(): ModuleDescriptor = manager.getDeviceDescriptor()

    override suspend fun getLastConnectionState(): ConnectionState = manager.getLastConnectionState()

    override fun observeConnectionState(): Flow<ConnectionState> = manager.observeConnectionState()
}
