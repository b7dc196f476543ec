// Stand-in: CameraX's video encoder under its R8 name: a is the listener it hands each new input
// surface to (C takes the surface).
package androidx.camera.video

import android.view.Surface

class q_2(@JvmField val a: SurfaceListener) {
    fun interface SurfaceListener {
        fun C(surface: Surface)
    }
}
