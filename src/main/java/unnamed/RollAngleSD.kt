/*
 * A roll angle standard deviation with its raw side and header.
 */
package unnamed

data class RollAngleSD(val sd: Double, override val rawSide: DeviceProtocol, val header: MessageHeader)
    : SideMappedEvent()
