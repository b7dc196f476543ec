/*
 * Carries a symmetry value with its raw device side and message header.
 */
package unnamed

data class Symmetry(val symmetry: Double, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()
