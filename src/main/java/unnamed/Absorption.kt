/*
 * An absorption value tagged with its raw device side and message header.
 */
package unnamed

data class Absorption(val absorption: Int, override val rawSide: DeviceProtocol, val header: MessageHeader):
    SideMappedEvent()
