package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import org.junit.Assert.assertEquals
import org.junit.Test

/** An event's side is its raw side mapped: Right, Left, and Both or Global as Global. */
class SideMappedEventTest {
    private val header = MessageHeader(DeviceProtocol.Right, DeviceProtocol.Both, MessageType.RealTimeMetricsValue, Status0, 7)

    @Test
    fun theRawSideMapsToTheDeviceSide() {
        assertEquals(DeviceSide.Right, Absorption(3, DeviceProtocol.Right, header).side)
        assertEquals(DeviceSide.Left, RollAngleEvent1(1.5, DeviceProtocol.Left, header).side)
        assertEquals(DeviceSide.Global, CycleElevation(2, DeviceProtocol.Global, header).side)
        assertEquals(DeviceSide.Global, StrikePattern(1, DeviceProtocol.Both, header).side)
    }
}
