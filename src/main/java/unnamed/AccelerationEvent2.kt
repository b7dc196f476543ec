/*
 * Holds an acceleration reading together with its raw device side and message header.
 */
package unnamed

data class AccelerationEvent2(val acceleration: Int, override val rawSide: DeviceProtocol, val header: MessageHeader) :
    SideMappedEvent()
