/*
 * Carries a contact time with its raw device side and message header.
 */
package unnamed

data class ContactTime(val contactTime: Int, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()
