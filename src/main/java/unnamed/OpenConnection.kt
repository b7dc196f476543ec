package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor

/**
 * The BLE handler of the module [descriptor] names (its identifier is the MAC address); before
 * each connect it checks that Android does not already hold a GATT connection to it.
 */
fun openConnection(descriptor: ModuleDescriptor, settings: CustomBleConfig): AbstractModuleHandler {
    @Suppress("UNCHECKED_CAST")
    val check = ConnectedDeviceCheck(descriptor, null) as suspend () -> Unit
    return BleConnection(descriptor, settings, check)
}

