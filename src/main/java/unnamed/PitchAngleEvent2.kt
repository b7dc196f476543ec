/*
 * A pitch angle reading with its raw device side and message header.
 */
package unnamed

data class PitchAngleEvent2(val angle: Double, override val rawSide: DeviceProtocol, val header: MessageHeader):
    SideMappedEvent()
