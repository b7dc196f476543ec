/*
 * Invoking this sends a device's connection-state flow through DeviceConnectionEmitter, then
 * collectLatest with DeviceConnectionCollector, then withBackoff. It then launches the flow in the
 * registry's detachScope.
 */
package unnamed

import com.dalbevio.sdk.core.device.Device
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DeviceConnectionStateCollector(val manager: DeviceRegistryImpl, val device: Device) {
  operator fun invoke() {
    device.observeConnectionState()
        .onEach(DeviceConnectionEmitter(manager, device))
        .collectLatest(DeviceConnectionCollector(kotlin.jvm.internal.w_2(), device, manager))
        .withBackoff(logger = BackoffDelayLogger)
        .launchIn(manager.detachScope)
  }
}
