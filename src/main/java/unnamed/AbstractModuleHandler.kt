package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.ConnectionStateObserver
import kotlinx.coroutines.flow.Flow

/**
 * ConnectRetryLoop reads connection.duration, level and startTime through moduleHandler() as its
 * attempt bound, failure limit and pause.
 */
abstract class AbstractModuleHandler(
    @JvmField val descriptor: ModuleDescriptor,
    val connection: ActivityMetrics
) : ConnectionStateObserver, MessageHandler {

    /** The channel serving [message]; a handler that caches channels overrides this. */
    override suspend fun handle(message: BaseMessage): FirmwareApi = createConnection(message)

    /** The name the cache holder asks for a channel by. */
    suspend fun request(message: BaseMessage): FirmwareApi = handle(message)

    /** Builds a new channel for [message] over the live connection. */
    abstract suspend fun createConnection(message: BaseMessage): FirmwareApi

    /** The module's descriptor as the live connection knows it. */
    open fun getDeviceDescriptor(): ModuleDescriptor = descriptor

    fun moduleDescriptor(): ModuleDescriptor = getDeviceDescriptor()

    /** The descriptor the handler was built with. */
    val moduleDescriptor: ModuleDescriptor get() = descriptor

    abstract suspend fun connect()

    abstract suspend fun disconnect()

    /** Connects again over the same handler. */
    open suspend fun reconnect() = connect()

    abstract override suspend fun getLastConnectionState(): ConnectionState

    abstract override fun observeConnectionState(): Flow<ConnectionState>
}
