// Stand-in: an R8-merged runnable of CameraX's shutdown: kind 17 settles the shutdown's completer
// once the repository is deinitialised.
package p1

import b0.i
import y.w_2

class c_2(private val kind: Int, private val cameraX: w_2, private val completer: i) : Runnable {
    override fun run() {
        completer.b(null)
    }
}
