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
    val descriptor: ModuleDescriptor,
    val connection: ActivityMetrics
) : ConnectionStateObserver, MessageHandler {

    abstract override suspend fun handle(message: BaseMessage)

    abstract fun moduleDescriptor(): ModuleDescriptor

    abstract suspend fun connect()

    abstract suspend fun reconnect()

    abstract override suspend fun getLastConnectionState(): ConnectionState?

    abstract override fun observeConnectionState(): Flow<ConnectionState>
}
