// Stand-in: CameraX's SurfaceRequest as the Recorder takes it: the size, dynamic range and frame rate
// of the surface asked for, and whether it has been given one (isServiced).
package cameracore

import android.util.Range
import android.util.Size
import androidx.camera.core.DynamicRange

class VideoSurfaceRequest(val resolution: Size, val dynamicRange: DynamicRange, val frameRate: Range<Int>) {
    var serviced = false

    fun isServiced(): Boolean = serviced
}
