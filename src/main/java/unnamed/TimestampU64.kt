/*
 * Carries an unsigned 64-bit timestamp together with its message header and raw protocol side.
 */
package unnamed

data class TimestampU64(
    val timestamp: ULong,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()
