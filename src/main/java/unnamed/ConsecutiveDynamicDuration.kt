/*
 * Carries a duration with its raw device side and message header.
 */
package unnamed

data class ConsecutiveDynamicDuration(val duration: Int, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()
