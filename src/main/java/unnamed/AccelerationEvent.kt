/*
 * Carries an integer acceleration reading with its raw device side and message header.
 */
package unnamed

data class AccelerationEvent(
    val acceleration: Int,
   override val rawSide: DeviceProtocol,

   val header: MessageHeader

) : SideMappedEvent() {
    override fun toString(): String =
        "AccelerationEvent1(acceleration=$acceleration, rawSide=$rawSide, header=$header)"
}
