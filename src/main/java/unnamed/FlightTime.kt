/*
 * Carries a flight-time integer with its raw device side and message header.
 */
package unnamed

data class FlightTime(val flightTime: Int, override val rawSide: DeviceProtocol, val header: MessageHeader): SideMappedEvent()
