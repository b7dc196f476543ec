/*
 * Roll angle event with raw side and header; Poko supplies value equality.
 */
package unnamed

import dev.drewhamilton.poko.Poko

@Poko
class RollAngleEvent3(
    val angle: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()
