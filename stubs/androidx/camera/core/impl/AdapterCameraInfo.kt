// Stand-in: CameraX's AdapterCameraInfo: a camera info that forwards to the one it wraps (b).
package androidx.camera.core.impl

open class AdapterCameraInfo(@JvmField val b: CameraInfoInternal) : CameraInfoInternal {
    override fun sensorRotationDegrees(): Int = b.sensorRotationDegrees()

    override fun b(): CameraInfoInternal = b.b()

    override fun e(): String = b.e()

    override fun j(): androidx.lifecycle.LiveData<Any?> = b.j()
}
