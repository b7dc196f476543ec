@file:OptIn(ExperimentalTime::class)

package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.DisconnectionReason
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.OperationCanceledException
import com.dalbevio.sdk.core.exception.printTrace
import factory.ModuleFactory
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Wraps the module handler built by a [ModuleFactory]: caches one connector per message,
 * retries opening and closing connectors, and reacts to disconnections.
 */
public class ConnectionManager(
  descriptor: ModuleDescriptor,
  private val startupGate: StartupGate,
  moduleFactory: ModuleFactory,
) : AbstractModuleHandler(descriptor, RetryPolicyDefaults()) {

  /** The job of the current connection attempt, under the name its Java launcher (StartJobContinuation) sets. */
  @JvmField var sessionJob: Job? = null

  /** The job of the current connection attempt. */
  var job: Job? get() = sessionJob; set(value) { sessionJob = value }

  /** The handler this manager delegates to, built on first use. */
  val delegate: AbstractModuleHandler by lazy { moduleFactory.create(descriptor) }

  /** Scope used for background work of this manager. */
  private val scope = CoroutineScope(SdkDispatchers.io)

  /** Connection state updates merged into [observeConnectionState]. */
  private val connectionStateUpdates = MutableSharedFlow<ConnectionState>()

  /** The delegate's connection state, shared across observers. */
  private val sharedConnectionState by lazy {
    // Collection starts the first time this property is read, and replay = 1 hands late observers
    // the latest state.
    delegate.observeConnectionState().shareIn(scope, SharingStarted.Eagerly, replay = 1)
  }

  private val counter = atomic<Int>(0)

  /** The reconnect policy the connection state stream (DeviceEventRouter kind 4) applies: the handler's retry policy. */
  val policy: ActivityMetrics get() = connection

  /** Reconnect attempts since the module was last connected; the connection state stream reports them as Reconnecting. */
  val reconnectAttempts = kotlinx.coroutines.flow.MutableStateFlow(0)

  /** The reconnect attempts as the reconnect lines count and read them (reset when the last state is broadcast). */
  val activeCount get() = reconnectAttempts

  /** The manager's own state updates, as the last-state broadcast emits into them. */
  val connectionStates get() = connectionStateUpdates

  /** The scope the manager shares the delegate's connection state in. */
  val connectionStateScope: CoroutineScope get() = scope

  /** The manager's reaction to a disconnection, as its state handler calls it. */
  internal suspend fun handleDisconnection(reason: DisconnectionReason) = onDisconnected(reason)

  /** Mutex guarding [connections] access across coroutines. */
  private val mutex = Mutex()

  /** Per-message connectors; closed on [disconnectAll]. */
  internal val connections = LinkedHashMap<BaseMessage, BaseConnector>()

  init {
    startupGate.disconnectionHandler = { reason -> onDisconnected(reason) }
    scope.launch {
      // connectionStateUpdates has no replay, so gate states emitted while nobody collects
      // observeConnectionState are dropped.
      startupGate.connectionStates.collect { connectionStateUpdates.emit(it) }
    }
    // The module's disconnections reach the handler: a lost link closes the connectors cached on
    // the old peripheral too (an explicit disconnect closes them itself).
    scope.launch {
      sharedConnectionState.collect { state ->
        val reason = (state as? ConnectionState.Disconnected)?.reason
        if (reason != null && reason != DisconnectionReason.ExplicitDisconnect && reason != DisconnectionReason.NeverConnected) {
          startupGate.disconnectionHandler?.invoke(reason)
        }
      }
    }
  }

  /** Closes all connectors and, unless the disconnection was unexpected with no active job, stops the gate. */
  private suspend fun onDisconnected(reason: DisconnectionReason) {
    disconnectAll()
    // ExplicitDisconnect and NeverConnected always stop the gate. Any other reason stops it only
    // while a connect job is active; otherwise it logs and returns. Connectors are closed first in
    // every case.
    if (reason != DisconnectionReason.ExplicitDisconnect && reason != DisconnectionReason.NeverConnected) {
      val currentJob = job
      if (currentJob == null || !currentJob.isActive) {
        if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 2) {
          // The time is read before launching, so the entry keeps the time of the event rather
          // than of the write.
          val now = Logger.clock.now()
          Logger.scope.launch { Logger.write(now, 2, "unexpected disconnection without an active connection job") }
        }
        return
      }
    }
    startupGate.stop()
  }

  override fun getDeviceDescriptor(): ModuleDescriptor = try {
    delegate.getDeviceDescriptor()
  } catch (e: Throwable) {
    if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
      val now = Logger.clock.now()
      Logger.scope.launch { Logger.write(now, 1, "get_device_descriptor failed", e) }
    }
    e.printTrace()
    throw ExceptionMapper.map(e)
  }

  override suspend fun connect() {
    val tag = "connect"
    try {
      // coroutineScope waits for the child, so connect returns only after delegate.connect
      // finishes. Storing job lets disconnect cancel an attempt in progress, which then surfaces
      // here as a mapped exception.
      val attemptJob = coroutineScope { launch { delegate.connect() }.also { job = it } }
      if (attemptJob.isCancelled) throw CancellationException("connect was cancelled")
    } catch (e: Throwable) {
      if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
        val now = Logger.clock.now()
        Logger.scope.launch { Logger.write(now, 1, "$tag failed", e) }
      }
      e.printTrace()
      throw ExceptionMapper.map(e)
    }
  }

  override suspend fun getLastConnectionState(): ConnectionState {
    val tag = "get_last_connection_state"
    try {
      return delegate.getLastConnectionState()
    } catch (e: Throwable) {
      if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
        val now = Logger.clock.now()
        Logger.scope.launch { Logger.write(now, 1, "$tag failed", e) }
      }
      e.printTrace()
      throw ExceptionMapper.map(e)
    }
  }

  /** Observes the delegate's connection state merged with the manager's own updates. */
  override fun observeConnectionState(): Flow<ConnectionState> {
    val states = sharedConnectionState.onEach { state ->
      if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 3) {
        val now = Logger.clock.now()
        Logger.scope.launch { Logger.write(now, 3, "$descriptor state: $state") }
      }
    }
    val merged = merge(states, connectionStateUpdates).distinctUntilChanged()
    val flowName = { "connection_state:$descriptor" }
    // startedAt and lastValue are captured when the flow is built and shared by every collection
    // of it. For example, built at 1000 ms and completed at 4500 ms, it logs 3500 ms.
    val startedAt = Timing.nowMillis()
    var lastValue = "UNKNOWN"
    return merged
      .onStart {
        if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 3) {
          val now = Logger.clock.now()
          Logger.scope.launch { Logger.write(now, 3, "${flowName()} started") }
        }
      }
      .onEach { lastValue = it.toString() }
      .onCompletion { cause ->
        if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 3) {
          val now = Logger.clock.now()
          val elapsed = Timing.nowMillis() - startedAt
          Logger.scope.launch { Logger.write(now, 3, "${flowName()} completed after $elapsed ms, last: $lastValue", cause) }
        }
      }
  }

  /** A new channel straight from the delegate, not cached. */
  override suspend fun createConnection(message: BaseMessage): FirmwareApi = delegate.createConnection(message)

  override suspend fun handle(message: BaseMessage): FirmwareApi {
    val tag = "get_connector"
    try {
      // Lookup, creation and opening all run under the mutex, so callers with the same message
      // share one connector. The lock is also held through retry delays, so disconnectAll can wait
      // about two seconds. Mutex is not reentrant, so disconnectAll must never be called inside
      // this block.
      return mutex.withLock<FirmwareApi> {
        val connector = connections[message] ?: run {
          if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 2) {
            val now = Logger.clock.now()
            Logger.scope.launch { Logger.write(now, 2, "creating connector for $message") }
          }
          val created = delegate.handle(message) as BaseConnector
          // The cache holds the ModuleBridge wrapping the delegate's connector, and BaseMessage
          // equality decides reuse.
          ModuleBridge(descriptor) { created }.also { connections[message] = it }
        }
        val retryDelay = 1.seconds
        val maxAttempts = 3
        var attempt = 1
        // At most three attempts, one second apart. Failures on attempts 1 and 2 wait and retry, a
        // failure on attempt 3 is rethrown, and OperationCanceledException is rethrown at once.
        while (attempt <= maxAttempts) {
          val error = runCatching {
            val retryTag = "retry_$attempt"
            try {
              // Only sessions that are not ready yet need to be opened.
              if (connector !is FirmwareSession || connector.isReady) return@withLock connector
              if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 2) {
                val now = Logger.clock.now()
                Logger.scope.launch { Logger.write(now, 2, "opening connector for $message") }
              }
              connector.open()
              return@withLock connector
            } catch (e: Throwable) {
              if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
                val now = Logger.clock.now()
                Logger.scope.launch { Logger.write(now, 1, "$retryTag failed", e) }
              }
              e.printTrace()
              // The error is mapped here and again by the outer catch, so ExceptionMapper.map also
              // receives already mapped exceptions.
              throw ExceptionMapper.map(e)
            }
          }.exceptionOrNull()
          if (error != null) {
            val failedAttempt = attempt
            if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
              val now = Logger.clock.now()
              Logger.scope.launch { Logger.write(now, 1, "attempt $failedAttempt failed", error) }
            }
            if (error is OperationCanceledException) {
              if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
                val now = Logger.clock.now()
                Logger.scope.launch { Logger.write(now, 1, "operation canceled, not retrying") }
              }
              throw error
            }
            if (failedAttempt == maxAttempts) throw error
          }
          delay(retryDelay)
          attempt++
        }
        // Only reachable if the last-attempt rethrow above is removed.
        throw IncorrectStateException("This should never happen")
      }
    } catch (e: Throwable) {
      if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
        val now = Logger.clock.now()
        Logger.scope.launch { Logger.write(now, 1, "$tag failed", e) }
      }
      e.printTrace()
      throw ExceptionMapper.map(e)
    }
  }

  /** Closes all connectors, stops the gate and the current job, then disconnects the delegate; retried up to three times. */
  override suspend fun disconnect() {
    // A zero delay makes failed attempts retry immediately.
    val retryDelay = 0.seconds
    val maxAttempts = 3
    var attempt = 1
    while (true) {
      if (attempt > maxAttempts) throw IncorrectStateException("This should never happen")
      val error = runCatching {
        val retryTag = "retry_$attempt"
        try {
          if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 2) {
            val now = Logger.clock.now()
            Logger.scope.launch { Logger.write(now, 2, "disconnecting $descriptor") }
          }
          // Connectors close before the gate stops and the job is cancelled, and the delegate
          // disconnects last. A retry reruns every step, including ones that already succeeded.
          disconnectAll()
          startupGate.stop()
          job?.cancelAndJoin()
          delegate.disconnect()
          // A non-local return from disconnect; runCatching is inline.
          return
        } catch (e: Throwable) {
          if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
            val now = Logger.clock.now()
            Logger.scope.launch { Logger.write(now, 1, "$retryTag failed", e) }
          }
          e.printTrace()
          throw ExceptionMapper.map(e)
        }
      }.exceptionOrNull()
      if (error != null) {
        val failedAttempt = attempt
        if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
          val now = Logger.clock.now()
          Logger.scope.launch { Logger.write(now, 1, "attempt $failedAttempt failed", error) }
        }
        if (error is OperationCanceledException) {
          if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 1) {
            val now = Logger.clock.now()
            Logger.scope.launch { Logger.write(now, 1, "operation canceled, not retrying") }
          }
          throw error
        }
        if (failedAttempt == maxAttempts) throw error
      }
      delay(retryDelay)
      attempt++
    }
  }

  /** Closes every cached connector that is ready and clears the cache. */
  suspend fun disconnectAll() {
    mutex.withLock {
      if (connections.isEmpty()) return
      if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 2) {
        val now = Logger.clock.now()
        Logger.scope.launch { Logger.write(now, 2, "closing ${connections.size} connectors of $descriptor") }
      }
      for (connector in connections.values) {
        if (Logger.sinks.isNotEmpty() && Logger.level.priority >= 3) {
          val now = Logger.clock.now()
          Logger.scope.launch { Logger.write(now, 3, "closing connector $connector") }
        }
        // Only ready FirmwareSession connectors are closed; the rest are just dropped. If close
        // throws, clear is skipped and the entries stay cached.
        if (connector is FirmwareSession && connector.isReady) {
          connector.close()
        }
      }
      connections.clear()
    }
  }

  /** onDisconnected in the static form its Java frame, DisconnectionContinuation, resumes it by: disconnect(manager, reason). */
  companion object {
    @JvmStatic @JvmName("disconnect")
    internal suspend fun disconnect(owner: ConnectionManager, reason: DisconnectionReason) = owner.onDisconnected(reason)
  }
}
