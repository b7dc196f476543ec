// Stand-in: CameraX's ForwardingCameraInfo under its R8 name: a camera info that forwards to the
// one it wraps (a); c (its sensor rotation) as CameraInfoInternal has it.
package C

import androidx.camera.core.impl.CameraInfoInternal

open class m0(@JvmField val a: CameraInfoInternal) : CameraInfoInternal {
    override fun sensorRotationDegrees(): Int = a.sensorRotationDegrees()

    override fun b(): CameraInfoInternal = a.b()

    override fun e(): String = a.e()

    override fun j(): androidx.lifecycle.LiveData<Any?> = a.j()

    override fun f(): androidx.lifecycle.LiveData<Any?> = a.f()

    override fun w(): androidx.lifecycle.LiveData<Any?> = a.w()

    override fun r(): Boolean = a.r()

    override fun m(): Int = a.m()
}
