// Stand-in: CameraX's SurfaceProcessorNode.OutConfig: an output's targets, format, crop, size,
// rotation and mirroring.
package surfaceoutput

import android.graphics.Rect
import android.util.Size

data class OutConfig(
    val targets: Int,
    val format: Int,
    val cropRect: Rect,
    val size: Size,
    val rotationDegrees: Int,
    val mirroring: Boolean,
)
