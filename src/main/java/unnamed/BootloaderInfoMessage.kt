/*
 * Carries one side's bootloader version, app support version, soft device id and dfuState.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

data class BootloaderInfoMessage(
    override val side: DeviceSide,
    val bootloaderVersion: Int,
    val appSupportVersion: Int,
    val softDeviceId: Int,
    val dfuState: ActivityState,
) : SideMessage()
