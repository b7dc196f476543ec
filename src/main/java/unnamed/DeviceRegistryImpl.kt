/*
 * Tracks devices by id in a registered map and an attached map, and reports registration changes
 * on a shared event flow. register and unregister update the registered map and then emit an
 * event, while attach, detach, detachAll, get and allAttached use only the attached map.
 * waitForRegistration returns at once for a known id; otherwise it waits up to two seconds on the
 * event flow and rethrows any failure after logging it.
 */
package unnamed

import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.exception.DeviceAlreadyAttachedException
import com.dalbevio.sdk.core.exception.DeviceNotFoundException
import com.dalbevio.sdk.core.exception.printTrace
import flow.WrappedFlow
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.y_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout

/**
 * Keeps two separate maps: registeredDevices holds every known device, and attachedDevices holds
 * the ones in active use, both concurrent maps. Only attach takes attachMutex; detach and
 * detachAll change attachedDevices without it.
 */
class DeviceRegistryImpl : DeviceRegistry {

    /**
     * attach launches each device's work in this scope, and no method in this class cancels it.
     */
    private val attachScope = CoroutineScope(SdkDispatchers.Default)
    @JvmField internal val detachScope = CoroutineScope(SdkDispatchers.Default)

    private val registeredDevices = ConcurrentHashMap<String, Device>()
    private val attachedDevices = ConcurrentHashMap<String, Device>()

    private val attachMutex = Mutex()

    /**
     * Default construction gives no replay and no buffer, so emit suspends until every current
     * subscriber has taken the event, and an event sent while nobody collects is dropped.
     */
    private val deviceEvents = MutableSharedFlow<DeviceRegistry.DeviceEvent>()

    /** The events, as the attached-event emitter writes to them. */
    internal val _deviceEvents: MutableSharedFlow<DeviceRegistry.DeviceEvent> get() = deviceEvents

    init {
        SdkLogger.sources[DeviceRegistryImpl::class] = LogSource.REGISTRY
        SdkLogger.classHandlers[DeviceRegistryImpl::class] = DefaultLogHandler
    }

    override suspend fun attach(device: Device) {
        // Holding the lock makes the containsKey check and the insert one step, so two concurrent
        // attach calls for the same id cannot both pass the check.
        attachMutex.lock(null)
        try {
            if (attachedDevices.containsKey(device.id())) throw DeviceAlreadyAttachedException()
            else {
                attachedDevices[device.id()] = device
                if (SdkLogger.writers.isNotEmpty() && 2 <= SdkLogger.config.level) {
                    val instant = SdkLogger.clock.now()
                    // The time is read before launching, so the entry records when attach ran
                    // rather than when the logging coroutine is scheduled; every log call here
                    // does the same.
                    SdkLogger.scope.launch { attachDeviceLog(instant, device.id()) }
                }
                // UNDISPATCHED runs DeviceLaunchLambda on the calling thread until its first
                // suspension, so that first part runs while the mutex is still held; anything
                // after resumes on the default dispatcher.
                attachScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = DeviceLaunchLambda(this@DeviceRegistryImpl, device)
                )
            }
        } finally {
            attachMutex.unlock(null)
        }
    }

    override suspend fun detach(device: Device) {
        // Only the attached map is checked, so a device that is registered but not attached still
        // throws.
        if (!attachedDevices.containsKey(device.id())) throw DeviceNotFoundException()
        else {
            if (SdkLogger.writers.isNotEmpty() && 2 <= SdkLogger.config.level) {
                val instant = SdkLogger.clock.now()
                SdkLogger.scope.launch { detachDeviceLog(instant, device.id()) }
            }
            attachedDevices.remove(device.id())
        }
    }

    override suspend fun detachAll() {
        // The ids are copied before clear so the launched log still has the list after the map is
        // emptied.
        val deviceIds = attachedDevices.keys.toList()
        if (SdkLogger.writers.isNotEmpty() && 2 <= SdkLogger.config.level) {
            val instant = SdkLogger.clock.now()
            SdkLogger.scope.launch(block = DetachAllDevicesAction(instant, deviceIds))
        }
        attachedDevices.clear()
    }

    override fun get(uuid: String): Device? = attachedDevices[uuid]

    override val allAttached: Set<Device> get() = attachedDevices.values.toSet()

    override val allRegistered: Set<Device> get() = registeredDevices.values.toSet()

    override fun isRegistered(uuid: String): Boolean = registeredDevices[uuid] != null

    override fun observeDevices(): Flow<DeviceRegistry.DeviceEvent> = deviceEvents

    override suspend fun register(device: Device) {
        if (SdkLogger.writers.isNotEmpty() && 2 <= SdkLogger.config.level) {
            val instant = SdkLogger.clock.now()
            SdkLogger.scope.launch { RegisterDeviceLogCoroutine(instant, device.id())() }
        }
        // Registering an id again replaces the stored device and still emits a Registered event.
        registeredDevices[device.id()] = device
        // The map is updated before emitting, so a subscriber reacting to the event already sees
        // isRegistered return true.
        deviceEvents.emit(DeviceRegistry.DeviceEvent.Registered(device))
    }

    override suspend fun unregister(device: Device) {
        if (SdkLogger.writers.isNotEmpty() && 2 <= SdkLogger.config.level) {
            val instant = SdkLogger.clock.now()
            SdkLogger.scope.launch { UnregisterDeviceLogger(instant, device.id()).log(this) }
        }
        registeredDevices.remove(device.id())
        deviceEvents.emit(DeviceRegistry.DeviceEvent.Unregistered(device))
    }

    override suspend fun waitForRegistration(uuid: String) {
        if (isRegistered(uuid)) {
            if (SdkLogger.writers.isNotEmpty() && 2 <= SdkLogger.config.level) {
                val instant = SdkLogger.clock.now()
                SdkLogger.scope.launch(block = LogMessageDispatch(instant, null, uuid) as suspend CoroutineScope.() -> Unit)
            }
            return
        }
        runCatching {
            val flow = WrappedFlow(
                y_2(
                    WrappedFlow(
                        y_2(LogFlushCoroutine(uuid), deviceEvents),
                        DeviceEventCollector(),
                        12
                    ),
                    ExceptionMapperCoroutine()
                ),
                uuid,
                8
            )
            // The constant is two seconds, so the withTimeout branch is the one taken; the first
            // branch runs only if the constant is infinite.
            val timeout = REGISTRATION_TIMEOUT
            // Tag reported when waiting fails
            val tag = "wait_for_" + DeviceRegistry.DeviceEvent.Registered::class.simpleName

            try {
                if (timeout.isInfinite()) flow.first(RegisteredEventFilter())
                else {
                    // After two seconds withTimeout cancels DrainFlowCoroutine and throws
                    // TimeoutCancellationException, which the catch below logs and converts.
                    withTimeout(
                        timeout,
                        DrainFlowCoroutine(flow)
                    )
                }
            } catch (exception: Throwable) {
                if (SdkLogger.writers.isNotEmpty() && 1 <= SdkLogger.config.level) {
                    val instant = SdkLogger.clock.now()
                    SdkLogger.scope.launch { SdkLogger.write(instant, 1, "$tag failed", exception) }
                }
                exception.printTrace()
                // runCatching catches this rethrow; after the onFailure log it is thrown again.
                throw exception.toDalbevioException()
            }
        }.onFailure {
            // Runs for the converted exception as well, so a failed wait is logged twice: once
            // with the tag and exception, then again with the uuid.
            if (SdkLogger.writers.isNotEmpty() && 1 <= SdkLogger.config.level) {
                val instant = SdkLogger.clock.now()
                SdkLogger.scope.launch(block = RegistrationTimeoutLogger(instant, uuid))
            }
        }.getOrThrow()
    }

    private companion object {
        const val NO_FLAGS = 0
        val REGISTRATION_TIMEOUT: Duration = 2.seconds
    }
}
