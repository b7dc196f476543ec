// Stand-in: CameraX's VideoEncoderSession under its R8 name: e = the encoder factory, b = its
// sequential executor, c = its IO executor; i = its state, f = the surface request it is configured
// for, j and l = the futures of its encoder and its ready surface, k = the completer of its release.
package androidx.camera.video

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class T_2(@JvmField val e: Any?, @JvmField val b: Executor, @JvmField val c: Executor) {
    @JvmField
    var i = S_2.NOT_INITIALIZED

    @JvmField
    var f: Any? = null

    @JvmField
    var j: ListenableFuture<*>? = null

    @JvmField
    var l: ListenableFuture<*>? = null

    @JvmField
    val k = b0.i()
}
