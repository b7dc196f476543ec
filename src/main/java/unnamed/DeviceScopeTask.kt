package unnamed

import com.dalbevio.sdk.core.device.Device
import kotlinx.coroutines.CoroutineScope

/**
 * The life of an attached device in the registry: Attached is announced, then each Connected
 * registers the device and each Disconnected unregisters it.
 */
internal class DeviceScopeTask(
    private val owner: DeviceRegistryImpl,
    private val device: Device,
) : suspend (CoroutineScope) -> Unit {
    /** As DeviceLaunchLambda builds it, with the continuation of a compiled lambda (unused). */
    constructor(owner: DeviceRegistryImpl, device: Device, continuation: kotlin.coroutines.Continuation<*>?) : this(owner, device)

    override suspend fun invoke(scope: CoroutineScope) {
        DeviceAttachedEmitter(owner, device).emitAttached()
        val collector = DeviceConnectionCollector(device, owner)
        device.observeConnectionState().collect { collector.collect(it) }
    }
}

