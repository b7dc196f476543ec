package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

/**
 * motionType is typed as SensorPayloadCodec; side says which device side produced it.
 */
data class MotionMessage(val side: DeviceSide, val motionType: SensorPayloadCodec) : CandidateItem()
