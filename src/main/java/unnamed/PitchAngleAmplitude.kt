/*
 * Pitch amplitude event with raw side and header; Poko supplies value equality.
 */
package unnamed

import dev.drewhamilton.poko.Poko

@Poko
class PitchAngleAmplitude(
    val amplitude: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()
