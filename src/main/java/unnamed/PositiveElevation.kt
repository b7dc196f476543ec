/*
 * Side-mapped event holding an elevation as a Double with its raw side and message header.
 */
package unnamed

data class PositiveElevation(val elevation: Double, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()
