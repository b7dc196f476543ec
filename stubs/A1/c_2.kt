// Stand-in: an R8-merged runnable of CameraX's camera repository: kind 10 drops a released camera
// and settles the deinit once none is left.
package A1

import y.w_2

class c_2(private val kind: Int, private val registry: w_2.Repository, private val camera: w_2.Camera) : Runnable {
    override fun run() {
        synchronized(registry.a) {
            registry.c.remove(camera)
            if (registry.c.isEmpty()) {
                B.j_2.completer?.b(null)
                B.j_2.completer = null
            }
        }
    }
}
