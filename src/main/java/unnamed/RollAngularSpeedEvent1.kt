/*
 * A roll angular speed reading with its raw side and header.
 */
package unnamed

data class RollAngularSpeedEvent1(val speed: Double, override val rawSide: DeviceProtocol, val header: MessageHeader)
    : SideMappedEvent()
