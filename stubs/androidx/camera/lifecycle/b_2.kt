// Stand-in: CameraX's LifecycleCamera under its R8 name: the use cases bound to a camera for a
// lifecycle; unbindAll takes them all off.
package androidx.camera.lifecycle

class b_2 {
    val useCases = ArrayList<Any>()

    fun unbindAll() {
        useCases.clear()
    }
}
