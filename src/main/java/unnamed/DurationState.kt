/*
 * Pairs a duration with the raw side it came from and its message header.
 */
package unnamed

internal data class DurationState2(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()
