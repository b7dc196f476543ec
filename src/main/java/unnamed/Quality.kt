package unnamed

/**
 * Carries a quality value with its raw side and message header.
 */
data class Quality(
    val quality: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()
