/*
 * Event with a duration, the raw side and a message header.
 */
package unnamed

public data class ModerateIntensityDuration(
    public val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()
