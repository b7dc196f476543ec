/*
 * Holds an integer duration reading with its raw side and message header as a SideMappedEvent.
 */
package unnamed

data class DurationEvent(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    /**
     * Text is labelled Duration, e.g. Duration(duration=30, rawSide=..., header=...).
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("Duration(")
            append("duration=$duration")
            append(", rawSide=$rawSide")
            append(", header=")
            append(header)
            append(")")
        }.toString()
    }
}
