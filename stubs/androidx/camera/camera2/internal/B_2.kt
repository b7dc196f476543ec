// Stand-in: Camera2's camera info (Camera2CameraInfoImpl) under its R8 name: c = the Camera2
// interop holder, e = its camera id, j = its camera state.
package androidx.camera.camera2.internal

import androidx.camera.core.impl.CameraInfoInternal
import app.camera.Camera2InfoHolder

class B_2(private val sensorRotation: Int, private val cameraId: String = "0") : CameraInfoInternal {
    private val cameraState = androidx.lifecycle.LiveData<Any?>()

    @JvmField
    val c = Camera2InfoHolder().also { it.camera2Impl = this }

    override fun sensorRotationDegrees(): Int = sensorRotation

    override fun b(): CameraInfoInternal = this

    override fun e(): String = cameraId

    override fun j(): androidx.lifecycle.LiveData<Any?> = cameraState
}
