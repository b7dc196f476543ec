/*
 * Event carrying a double speed reading, its source side and its header.
 */
package unnamed

data class Speed(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: EventHeader,
) : Event()
