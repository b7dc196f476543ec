/*
 * Carries a player-load integer with its raw device side and message header.
 */
package unnamed

data class PlayerLoad(val load: Int, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()
