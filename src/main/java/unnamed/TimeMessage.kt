package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

/**
 * Message with a time value for one device side
 */
data class TimeMessage(val time: Long, override val side: DeviceSide) : SideMessage()
