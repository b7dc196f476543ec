package unnamed

/**
 * A strike pattern event.
 *
 * @param pattern The strike pattern value.
 * @param rawSide The raw side value.
 * @param header The message header.
 */
public data class StrikePattern(
    val pattern: Int,
    override val rawSide: ImplantSide,
    val header: MessageHeader,
) : SideMappedEvent()
