/*
 * Cycle length value tied to a raw side and message header.
 */
package unnamed

data class CycleLength(
    val length: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()
