/*
 * Event carrying an integer duration with its side and header.
 */
package unnamed

data class CycleDuration(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
): SideMappedEvent()
