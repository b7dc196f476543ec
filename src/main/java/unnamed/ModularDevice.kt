package unnamed

import com.dalbevio.sdk.core.Data
import com.dalbevio.sdk.core.ModuleData
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.DisconnectionReason
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceModel
import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.OperationTimeoutException
import errors.NotImplementedException
import kotlin.reflect.KClass
import reconnect.AutoReconnectBackgroundManager
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * The SDK's device: a [model] of a main module and its peers, each reached through its own
 * connection handler, which [connectionProvider] hands out by side. Registered in [provider]
 * (the registry) once connected. Calls made in a side scope (DeviceSides.withSide) go to that
 * module; unscoped calls go to the main module, which forwards to its peer over the peer link.
 */
class ModularDevice(
    override val model: DeviceModel,
    val provider: DeviceRegistry,
    private val connectionProvider: () -> Map<DeviceSide, AbstractModuleHandler>,
    val config: DeviceConfig,
) : Device, DeviceListener, Marker, MessageHandler, DeviceTransport, ConfigurableDevice, FlowFactory {

    /** The model under the names the connect path and the module predicates read it by. */
    val deviceModel: DeviceModel get() = model
    val descriptor: DeviceModel get() = model

    val mainSide: DeviceSide get() = model.mainModule

    /** Background work of this device: the connect job and the registry attach. */
    val scope = CoroutineScope(SupervisorJob() + SdkDispatchers.Default)

    /** The device's clock against real time, which aligns the timestamps of its recordings. */
    val lazyProvider: Lazy<TimeSource> = lazy { KeyedLazyProvider(DeviceClock(this), f6.EncodingHolder()) }

    /** The job of the current connect, while it runs. */
    var connectionJob: Job? = null

    /**
     * The connect while it runs and the device reports its own state, as the connection state stream
     * (DeviceEventRouter kind 6) asks for it: the modules' Connected waits for the device's. Once the
     * connect hands the state back to the modules (stateEvents null), there is none.
     */
    val reconnectJob: Job? get() = connectionJob.takeIf { stateEvents.value != null }

    /**
     * The device's own state while it connects (Connecting, then Connected once its modules are
     * up, Disconnected once disconnected); null when the connection's state stands alone.
     */
    val stateEvents = MutableStateFlow<ConnectionState?>(null)

    private val mutex = Mutex()
    private val connections = LinkedHashMap<DeviceSide, AbstractModuleHandler>()

    init {
        // The device attaches itself to its registry when built, so a second device for the same
        // main module is refused.
        scope.launch(block = ClientAttachTask(this))
    }

    /** The main module's identifier, known before any connection. */
    override fun id(): String =
        connectionProvider()[mainSide]?.descriptor?.identifier
            ?: throw IncorrectStateException("No connection for the main module $mainSide of $model")

    /** The handlers of every module, built once from the provider and kept until cleared. */
    suspend fun createConnection(): Map<DeviceSide, AbstractModuleHandler> = mutex.withLock {
        if (connections.isEmpty()) {
            // A handler's connect lasts the whole connection, so each runs in the background.
            connections.putAll(connectionProvider().mapValues { (_, handler) -> handler as? AutoReconnectBackgroundManager ?: AutoReconnectBackgroundManager(handler) })
        }
        connections.toMap()
    }

    suspend fun getMainConnection(): AbstractModuleHandler =
        createConnection()[mainSide] ?: throw IncorrectStateException("No connection for the main module $mainSide of $model")

    suspend fun getConnection(): AbstractModuleHandler = getMainConnection()

    /** The handler of the module in the caller's side scope; the main one when unscoped. */
    suspend fun getOrCreatePeer(): AbstractModuleHandler {
        val side = currentSide()
        val map = createConnection()
        return map[side] ?: map.getValue(mainSide)
    }

    /** Drops the handler of [side], or of every module when null, so the next use builds it again. */
    suspend fun clearConnection(side: DeviceSide?) {
        mutex.withLock {
            if (side == null) connections.clear() else connections.remove(side)
        }
    }

    /** Suspends until the main module's handler exists, and returns it. */
    suspend fun awaitConnection(): AbstractModuleHandler = getMainConnection()

    /**
     * Connects the peer modules (the connect path has connected the main one) and suspends until
     * every module of the model reports Connected.
     */
    suspend fun awaitModules() = coroutineScope {
        for ((side, connection) in createConnection()) {
            if (side != mainSide && connection.getLastConnectionState() != ConnectionState.Connected) {
                launch { connection.connect() }
            }
        }
        for ((_, connection) in createConnection()) {
            connection.observeConnectionState().first { it == ConnectionState.Connected }
        }
    }

    /** The connect path's name for [awaitModules]. */
    suspend fun awaitConnections() = awaitModules()

    /** Opens the main module's channels for requests: the command channel and the status channel. */
    suspend fun awaitRequests() {
        handle(CommandRequest)
        handle(StatusRequest)
    }

    /** Connects every module; fails with the SDK exception of the first module that fails. */
    override suspend fun connect() = connectInternal(this)

    override suspend fun disconnect() {
        stateEvents.value = ConnectionState.Disconnecting
        try {
            for ((_, connection) in createConnection()) {
                connection.disconnect()
            }
            connectionJob?.cancel()
            clearConnection(null)
        } finally {
            // The device reports itself disconnected until the next connect sets its state again.
            stateEvents.value = ConnectionState.Disconnected(DisconnectionReason.ExplicitDisconnect)
        }
    }

    /** Asks every module to disconnect, keeping the handlers for the next connect. */
    override suspend fun requestDisconnection() {
        for ((_, connection) in createConnection()) {
            connection.disconnect()
        }
    }

    override suspend fun reboot() {
        throw NotImplementedException()
    }

    override suspend fun getLastConnectionState(): ConnectionState =
        stateEvents.value
            ?: mutex.withLock { connections[mainSide] }?.getLastConnectionState()
            ?: ConnectionState.Disconnected(DisconnectionReason.NeverConnected)

    override fun observeConnectionState(): Flow<ConnectionState> = flow {
        ConnectionStateCollector(this@ModularDevice).collect(this)
    }

    /**
     * The descriptor of the module in the caller's side scope. A peer with no connection of its own
     * (a device built from the main module alone) is reached through the main module, whose
     * hardware info names the peer's address.
     */
    override suspend fun getModuleDescriptor(): ModuleDescriptor {
        val side = currentSide()
        if (side == DeviceSide.Global || side == mainSide || createConnection().containsKey(side)) {
            return getOrCreatePeer().moduleDescriptor()
        }
        val mainHardware = withSide(mainSide) {
            requestSingle(SecondEventType, HardwareMessage::class, DEFAULT_TIMEOUT.inWholeMilliseconds) { it.side == mainSide }
        }
        return getMainConnection().moduleDescriptor().copy(identifier = mainHardware.peerMacAddress, name = "")
    }

    /** The channel serving [message] on the module in scope. */
    override suspend fun handle(message: BaseMessage): FirmwareApi = getOrCreatePeer().handle(message)

    /** [error] as the SDK reports it. */
    fun handleException(error: Throwable): Throwable = error.toDalbevioException()

    /** handleException as its Java frame, HandlerContinuation, resumes it: a suspend call. */
    @JvmName("handleException")
    suspend fun handleExceptionSuspending(error: Throwable): Throwable = handleException(error)

    /** Fails unless the caller's side scope is a module of this device. */
    suspend fun checkConnectionScope() {
        val side = currentSide()
        if (side != DeviceSide.Global && side !in model.allModules()) {
            throw IncorrectStateException("$side is not a module of $model")
        }
    }

    /** Whether [item] comes from one of this device's modules (side-less items are the device's own). */
    fun accepts(item: Any?): Boolean =
        item !is ModuleData || item.side == DeviceSide.Global || item.side in model.allModules()

    /** The sides a request in the caller's scope is answered by. */
    private suspend fun sidesInScope(): Set<DeviceSide> {
        val side = currentSide()
        return if (side == DeviceSide.Global) model.allModules() else setOf(side)
    }

    /** A command sender over the main module's command channel, with the peer header added by scope. */
    private suspend fun commandSender(): CommandSender = getOrCreatePeer().let { peer ->
        // One sender per command channel: a new one's answer stream subscribes only after its first
        // write, so a quick acknowledgment was missed, and each stayed subscribed. A channel closed
        // with its connection is replaced by the handler, and so is its sender.
        val channel = peer.request(FlagRequest)
        sendersLock.withLock { senders.getOrPut(channel) { CacheHolder.collectFlag(peer, true) as CommandSender } }
    }

    private val senders = java.util.WeakHashMap<FirmwareApi, CommandSender>()
    private val sendersLock = Mutex()

    /** The messages of the main module (its own and those its peer forwards). */
    private suspend fun messages(): MessageSource = getOrCreatePeer().let { peer ->
        // One receiver per status channel too: a new one replayed the channel's earlier replies.
        val channel = peer.request(StateRequest)
        sendersLock.withLock { receivers.getOrPut(channel) { CacheHolder.toStateFlow(peer, config.messageCacheStrategy, SYSTEM_CLOCK) as MessageSource } }
    }

    private val receivers = java.util.WeakHashMap<FirmwareApi, MessageSource>()

    /**
     * The messages of the module in scope as they come, for the transfers: through the channel's
     * one receiver, since a new receiver replays the channel's earlier notifications.
     */
    private val transferMessages = object : MessageSource, CoroutineScope by scope {
        override val configStore: Flow<Message> = flow { emitAll(messages().configStore) }
    }

    /** The device's transfers of recorded data, built on first use. */
    private val transfers: TransferManager by lazy {
        TransferCacheManagerFactory().create(id(), transferMessages, this, config.transferCacheType, lazyProvider.value)
    }

    fun getFlowFactory(): FlowFactory = transfers

    override fun createFlow(sensorMarker: SensorMarker, cacheHandle: CacheHandle): Flow<*> =
        getFlowFactory().createFlow(sensorMarker, cacheHandle)

    override suspend fun writeSuspend(command: ClassFilter) {
        commandSender().sendCommand(command)
    }

    override suspend fun sendRequest(command: ClassFilter) {
        commandSender().sendCommand(command)
    }

    override suspend fun sendCommand(command: RawCommand) {
        commandSender().sendCommand(command)
    }

    override suspend fun <T : ModuleData> queryByClass(sendRequest: ClassFilter, responseContentClass: KClass<T>): Data<T> =
        collectPeerResults(sendRequest, responseContentClass, sidesInScope(), DEFAULT_TIMEOUT)

    override suspend fun <T : Any> queryWithCallback(request: ClassFilter, responseClass: KClass<T>, predicate: (T) -> Boolean): T =
        requestSingle(request, responseClass, DEFAULT_TIMEOUT.inWholeMilliseconds, predicate)

    override suspend fun <T : Any> PLCastQueryWithCallback(queryType: QueryType, responseClass: KClass<T>, predicate: (T) -> Boolean): T =
        requestSingle(queryType.command, responseClass, DEFAULT_TIMEOUT.inWholeMilliseconds, predicate)

    /**
     * Writes [request] and waits for one reply of [responseClass] from each of [sides]; the
     * waits start before the write, so no reply is missed.
     */
    suspend fun <T : ModuleData> collectPeerResults(request: ClassFilter, responseClass: KClass<T>, sides: Set<DeviceSide>, timeout: Duration): Data<T> =
        requestWithTimeout(timeout) {
            coroutineScope {
                val source = messages()
                val replies = sides.map { side ->
                    async(start = CoroutineStart.UNDISPATCHED) {
                        @Suppress("UNCHECKED_CAST")
                        source.fetchConfig { responseClass.isInstance(it) && (it as ModuleData).side == side } as T
                    }
                }
                commandSender().sendCommand(request)
                Data<T>().apply { addAll(replies.awaitAll()) }
            }
        }

    /** collectPeerResults in the form its Java frame, CollectionIteratorContinuation, resumes it by (the timeout boxed). */
    @JvmName("collectPeerResults")
    suspend fun <T : ModuleData> collectPeerResultsBoxed(request: ClassFilter, responseClass: KClass<T>, sides: Set<DeviceSide>, timeout: Duration?): Data<T> =
        collectPeerResults(request, responseClass, sides, timeout!!)

    /** Writes [request] and returns the first reply of [responseClass] that [predicate] accepts. */
    suspend fun <T : Any> requestSingle(request: ClassFilter, responseClass: KClass<T>, timeoutMillis: Long, predicate: (T) -> Boolean): T =
        requestWithTimeout(timeoutMillis.milliseconds) {
            coroutineScope {
                val source = messages()
                val reply = async(start = CoroutineStart.UNDISPATCHED) {
                    @Suppress("UNCHECKED_CAST")
                    source.fetchConfig { responseClass.isInstance(it) && predicate(it as T) } as T
                }
                commandSender().sendCommand(request)
                reply.await()
            }
        }

    /** Runs [block] within [timeout]; running out gives an OperationTimeoutException. */
    suspend fun <R> requestWithTimeout(timeout: Duration, block: suspend () -> R): R = try {
        withTimeout(timeout) { block() }
    } catch (e: TimeoutCancellationException) {
        throw OperationTimeoutException("No reply within $timeout")
    }

    /** Enables or disables the peer link between the modules. */
    suspend fun reconnectPeers(enabled: Boolean) {
        withSide(mainSide) { writeSuspend(SetDfuPubKey(enabled)) }
    }

    /** Whether the main module's peer link is up. */
    suspend fun requestWithRetry(): Boolean = withSide(mainSide) {
        requestSingle(SetFlagCommand, PeerLinkMessage::class, DEFAULT_TIMEOUT.inWholeMilliseconds) { it.side == mainSide }.linkUp
    }

    override fun toString(): String = "ModularDevice(model=$model, id=${id()})"

    companion object {
        private val DEFAULT_TIMEOUT = 5.seconds

        /** The system clock, as the message caches take it. */
        private val SYSTEM_CLOCK = object : kotlin.time.b_2, kotlin.time.Clock by kotlin.time.Clock.System {}

        /**
         * Runs the connect in the device's scope (internalConnect) and waits for it; the job is
         * kept so disconnect can cancel a connect in progress. A failed connect is rethrown.
         */
        @JvmStatic
        suspend fun connectInternal(device: ModularDevice) {
            val result = Job()
            var failure: Throwable? = null
            result.invokeOnCompletion { failure = it }
            device.connectionJob = device.scope.launch { internalConnect(result, device) }
            result.join()
            failure?.let { throw it }
        }
    }
}
