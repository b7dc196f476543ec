/*
 * Carries a propulsion value with its raw side and message header.
 */
package unnamed

data class Propulsion(
	val propulsion: Int,
	override val rawSide: RawSide,
	val header: MessageHeader,
) : SideMappedEvent()
