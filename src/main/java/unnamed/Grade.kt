/*
 * Side-mapped event holding an integer grade with its raw side and message header.
 */
package unnamed

data class Grade(val grade: Int, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()
