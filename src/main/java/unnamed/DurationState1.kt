/*
 * Integer-duration event with a header; its side comes from SideMappedEvent's mapping.
 */
package unnamed

data class DurationState1(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()
