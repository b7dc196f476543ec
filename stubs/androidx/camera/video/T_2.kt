// Stand-in: CameraX's VideoEncoderSession under its R8 name: e = the encoder factory, b = its
// sequential executor, c = its IO executor; i = its state, f = the surface request it is configured
// for, j and l = the futures of its encoder and its ready surface (encoderCompleter and
// readySurfaceCompleter complete them), k = the completer of its release; h = its encoder, once
// configured: configure makes it (e, a function of the encoder config) and completes with it.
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

    lateinit var h: q_2

    var encoderCompleter: b0.i? = null
    var readySurfaceCompleter: b0.i? = null

    fun configure(request: Any?, config: Any?, completer: b0.i) {
        f = request
        @Suppress("UNCHECKED_CAST")
        val encoder = (e as (Any?) -> Any?).invoke(config)
        if (encoder is q_2) h = encoder
        encoderCompleter?.b(encoder)
        completer.b(encoder)
    }
}
