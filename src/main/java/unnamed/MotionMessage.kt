package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState

import com.dalbevio.sdk.core.device.DeviceSide

/**
 * motionType is typed as SensorPayloadCodec; side says which device side produced it; peer is the
 * state of the link to the other module, when the status carries it.
 */
data class MotionMessage(override val side: DeviceSide, val motionType: SensorPayloadCodec, val peer: ConnectionState? = null) : SideMessage()
