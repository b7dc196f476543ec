package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

/**
 * Hardware information reported by a device side.
 *
 * @property uicrSideValue raw side value.
 * @property uicrRoleValue raw role value.
 * @property peerMacAddress MAC address of the peer device.
 * @property hardwareId hardware identifier.
 * @property memsAxisConfig MEMS axis configuration value.
 */
data class HardwareMessage(
    override val side: DeviceSide,
    val uicrSideValue: Int,
    val uicrRoleValue: Int,
    val peerMacAddress: String,
    val hardwareId: Long,
    val memsAxisConfig: Long,
) : SideMessage()
