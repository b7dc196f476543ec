package unnamed

/**
 * A consecutive distance tracking event.
 *
 * @param distance The distance value.
 * @param rawSide The raw side value.
 * @param header The message header.
 */
public data class ConsecutiveDistance(
    val distance: Double,
    override val rawSide: ImplantSide,
    val header: MessageHeader,
) : SideMappedEvent()
