// Stand-in: a camera of the device as CameraX binds it (no camera is reached): its info
// (b: Camera2's info under an AdapterCameraInfo), its control (a: torch and zoom, which set the
// info's states) and the use cases bound to it, to which deliver hands a frame the way the camera
// would (each bound image analysis gets it).
package androidx.camera.core

import androidx.camera.camera2.internal.B_2
import androidx.camera.core.impl.AdapterCameraInfo
import androidx.camera.core.impl.CameraInfoInternal
import capture.Measurement
import y.M_2
import y.s0

class HostCamera(
    lensFacing: Int,
    sensorRotation: Int,
    hasFlash: Boolean,
    private val maxZoomRatio: Float = 8f,
) : Camera, C.d_2 {
    private val info = B_2(sensorRotation, lensFacing.toString(), lensFacing, hasFlash)
    private val adapter = AdapterCameraInfo(info)
    val useCases = ArrayList<Any?>()

    override fun a(): Any = this

    override fun b(): CameraInfoInternal = adapter

    override fun m(torch: Boolean) {
        check(info.r()) { "No flash unit" }
        info.f().dispatch(if (torch) 1 else 0)
    }

    override fun e(linearZoom: Float) {
        require(linearZoom in 0f..1f) { "Requested linearZoom $linearZoom is not within valid range [0, 1]" }
        info.w().dispatch(Measurement(linearZoom))
    }

    override fun g(zoomRatio: Float) {
        require(zoomRatio in 1f..maxZoomRatio) { "Requested zoomRatio $zoomRatio is not within valid range [1, $maxZoomRatio]" }
        info.w().dispatch(Measurement((zoomRatio - 1f) / (maxZoomRatio - 1f)))
    }

    fun deliver(frame: s0) {
        useCases.filterIsInstance<M_2>().forEach { it.deliver(frame) }
    }
}
