package unnamed

/**
 * One duration value tagged with its raw side and message header.
 */
data class DurationPhase1(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()
