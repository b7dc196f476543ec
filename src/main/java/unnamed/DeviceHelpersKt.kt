/*
 * Extension helpers for a Device: building services over a ModularDevice, attaching a new device,
 * and checking connection and Peer Link state. Service retrieval and the Peer Link calls first
 * check a marker type and throw IncorrectStateException without it, then use the device as a
 * ModularDevice. Attaching builds a ConnectionManager and refuses an identifier already present in
 * CacheHolder.sharedScope. runPeerLinkLogged turns write failures into log entries.
 */
@file:JvmName("DeviceHelpersKt")

package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceModel
import com.dalbevio.sdk.core.exception.DeviceAlreadyAttachedException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import errors.NotImplementedException
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import kotlinx.datetime.format
import reconnect.AutoReconnectBackgroundManager

/**
 * Obtain a device service by passing the service interface as an argument.
 */
@Suppress("UNCHECKED_CAST")
fun <T : DeviceBase> Device.retrieveService(serviceClass: KClass<T>): T {
    // Service retrieval is gated on DeviceListener. After the check the same instance acts as a
    // ModularDevice, which is passed as connection, executor, manager, metadata writer and error
    // mapper for the built services.
    if (this !is DeviceListener) {
        throw IncorrectStateException("This device instance does not support service retrieval")
    }
    val device = this as ModularDevice

    // Each call builds a fresh service. DeviceControl and DeviceControl.DeviceInfo both yield a
    // DeviceInfoFetcher, and any unlisted class throws NotImplementedException. The result is cast
    // to T without a check.
    return when (serviceClass) {
        DeviceControl::class, DeviceControl.DeviceInfo::class -> DeviceInfoFetcher(
            connection = device,
            executor = device,
        )

        ActivitySource::class -> ActivityRepository(
            device = device,
            manager = device,
            metadataWriter = device,
            timeSource = device.lazyProvider.value,
            errorMapper = device,
        )

        DeviceCapabilities::class -> ScanCoordinator(
            manager = device,
        )

        else -> {
            throw NotImplementedException()
        }
    } as T
}

/**
 * [attachDevice] as ConnectedDeviceValidator calls it: the connection retries as [retryPolicy]
 * gives them.
 */
fun attachDevice(
    model: DeviceModel.ZT5LV5B2,
    moduleDescriptor: ModuleDescriptor,
    retryPolicy: ActivityMetrics,
    connectionConfig: DeviceConfig,
): ModularDevice = attachDevice(
    model,
    moduleDescriptor,
    CustomBleConfig(retryPolicy.isEnabled(), retryPolicy.getLevel(), retryPolicy.getStartTime(), retryPolicy.getDuration()),
    connectionConfig,
)

/**
 * Builds a ConnectionManager whose connection factory opens the descriptor with the given
 * sensorProcessor. It then wraps that manager in the auto-reconnect manager owned by the new
 * device.
 */
fun attachDevice(
    model: DeviceModel.ZT5LV5B2,
    descriptor: ModuleDescriptor,
    sensorProcessor: SensorProcessor,
    config: DeviceConfig,
): ModularDevice {
    val manager = ConnectionManager(descriptor, ManualDisconnectMarker) { openConnection(descriptor, sensorProcessor) }
    // An existing entry under the descriptor's identifier means the device is already attached. In
    // that case DeviceAlreadyAttachedException is thrown before any reconnect manager is created.
    if (CacheHolder.sharedScope.get(manager.descriptor.identifier) != null) {
        throw DeviceAlreadyAttachedException()
    }
    val autoReconnectBackgroundManager = AutoReconnectBackgroundManager(manager)

    // The module supplier maps the model's main module to the single reconnect manager built
    // above.
    return ModularDevice(
        model,
        CacheHolder.sharedScope,
        { mapOf(model.mainModule to autoReconnectBackgroundManager) },
        config,
    )
}

/**
 * Returns true only when the last reported state equals Connected; every other state gives false.
 */
suspend fun Device.isConnected(): Boolean = getLastConnectionState() == ConnectionState.Connected

@Throws(IncorrectStateException::class)
suspend fun Device.setPeerLinkEnabled(enabled: Boolean) {
    // Peer Link control requires the Marker type; the toggle is then delegated to
    // ModularDevice.reconnectPeers.
    if (this !is Marker) {
        throw IncorrectStateException("This device instance does not support Peer Link control")
    }

    return (this as ModularDevice).reconnectPeers(enabled)
}

suspend fun Device.queryPeerLink(): Boolean {
    // Uses the same Marker check as setPeerLinkEnabled; the answer comes from
    // ModularDevice.requestWithRetry.
    if (this !is Marker) {
        throw IncorrectStateException("This device instance does not support Peer Link control")
    }

    return (this as ModularDevice).requestWithRetry()
}

suspend fun PeerLinkChannel.runPeerLinkLogged(command: ClassFilter) {
    try {
        writeSuspend(command)
    } catch (e: Throwable) {
        // Failures are only reported to the log sinks, never rethrown.
        if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.value) {
            val time = Logger.clock.now()
            Logger.scope.launch {
                var formattedMessage =
                    buildString {
                        append("[")
                        append(time.format(Logger.timestampFormat, Logger.utcOffset))
                        append("] ")
                        append("$command: $e")
                    }
                // Filters rewrite the message in order, each on the previous output, before every
                // sink gets it at debug level.
                for (filter in Logger.filters) {
                    formattedMessage = filter.formatMessage(DebugLevel, formattedMessage)
                }
                for (sink in Logger.sinks) {
                    sink.log(DebugLevel, formattedMessage)
                }
            }
        }
    }
}
