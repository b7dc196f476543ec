/*
 * Holds an intensity value with its raw device side and message header.
 */
package unnamed

data class CycleIntensity(val intensity: Int, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()
