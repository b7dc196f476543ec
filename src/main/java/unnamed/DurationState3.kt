/*
 * Holds a duration value together with its raw side and message header as a side-mapped event.
 */
package unnamed

data class DurationState3(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    override fun toString(): String = "DurationState4(duration=$duration, rawSide=$rawSide, header=$header)"
}
