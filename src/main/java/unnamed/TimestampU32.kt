/*
 * Carries a Long timestamp with its raw device side and message header.
 */
package unnamed

data class TimestampU32(val timestamp: Long, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()
