// Stand-in: CameraX's SurfaceOutput camera transform info: the input size, crop, camera,
// rotation and mirroring an output was made with.
package cameraconfig

import android.graphics.Rect
import android.util.Size
import cameraimpl.CameraHandle

data class TransformInfo(
    val resolution: Size,
    val cropRect: Rect,
    val camera: CameraHandle?,
    val rotationDegrees: Int,
    val mirroring: Boolean,
)
