// Stand-in: CameraX's LifecycleCameraRepository: a = its lock, b = the lifecycle cameras by key,
// l = unbinds every use case of one camera.
package androidx.camera.lifecycle

class LifecycleCameraRepository {
    @JvmField
    val a = Any()

    @JvmField
    val b = LinkedHashMap<a_2, b_2>()

    fun l(camera: b_2) {
        synchronized(a) { camera.unbindAll() }
    }
}
