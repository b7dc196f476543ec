/*
 * Pairs an sd value with its raw side and its message header.
 */
package unnamed

internal data class PitchAngleSD(
    val sd: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()
