package unnamed

/**
 * Intense duration event.
 *
 * @param duration The intense duration value.
 */
public data class IntenseDuration(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()
