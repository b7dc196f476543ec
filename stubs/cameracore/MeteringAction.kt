// Stand-in: CameraX's FocusMeteringAction: its AF, AE and AWB metering points and its auto-cancel
// duration (ms; 0: none).
package cameracore

class MeteringAction(
    val afPoints: List<MeteringPoint>,
    val aePoints: List<MeteringPoint>,
    val awbPoints: List<MeteringPoint>,
    val autoCancelDuration: Long,
)
