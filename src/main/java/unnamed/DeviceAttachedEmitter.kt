/*
 * Announces a device to its registry by emitting an Attached event on the registry's device event
 * flow.
 */
package unnamed

import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceRegistry

class DeviceAttachedEmitter(
    private val owner: DeviceRegistryImpl,
    private val device: Device,
) {
    suspend fun emitAttached() {
        owner._deviceEvents.emit(DeviceRegistry.DeviceEvent.Attached(device))
    }
}
