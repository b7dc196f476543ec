/*
 * Event carrying an integer elevation, a raw side and an event header.
 */
package unnamed

data class CycleElevation(
    val elevation: Int,
    override val rawSide: Side,
    val header: EventHeader
) : SideMappedEvent()
