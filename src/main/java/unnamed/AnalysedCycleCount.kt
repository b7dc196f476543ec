/*
 * Event carrying an integer count, its source side and its header.
 */
package unnamed

data class AnalysedCycleCount(
    val count: Int,
    override val rawSide: DeviceProtocol,
    val header: EventHeader,
) : Event()
