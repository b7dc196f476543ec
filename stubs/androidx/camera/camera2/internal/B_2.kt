// Stand-in: Camera2's camera info (Camera2CameraInfoImpl) under its R8 name: c = the Camera2
// interop holder, e = its camera id, j = its camera state, f and w its torch and zoom states,
// r whether it has a flash unit, m its lens facing (0 front, 1 back).
package androidx.camera.camera2.internal

import androidx.camera.core.impl.CameraInfoInternal
import app.camera.Camera2InfoHolder

class B_2(
    private val sensorRotation: Int,
    private val cameraId: String = "0",
    private val lensFacing: Int = 1,
    private val hasFlash: Boolean = false,
) : CameraInfoInternal {
    private val cameraState = androidx.lifecycle.LiveData<Any?>()
    private val torchState = androidx.lifecycle.LiveData<Any?>(0)
    private val zoomState = androidx.lifecycle.LiveData<Any?>(capture.Measurement(0f))

    @JvmField
    val c = Camera2InfoHolder().also { it.camera2Impl = this }

    override fun sensorRotationDegrees(): Int = sensorRotation

    override fun b(): CameraInfoInternal = this

    override fun e(): String = cameraId

    override fun j(): androidx.lifecycle.LiveData<Any?> = cameraState

    override fun f(): androidx.lifecycle.LiveData<Any?> = torchState

    override fun w(): androidx.lifecycle.LiveData<Any?> = zoomState

    override fun r(): Boolean = hasFlash

    override fun m(): Int = lensFacing
}
