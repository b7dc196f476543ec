// Stand-in: the resolvers of CameraX's VideoEncoderSession under their R8 name: kind 0 holds the
// completer of the session's encoder, kind 1 that of its ready surface.
package androidx.camera.video

import b0.i
import b0.j_2

class Q_2(private val session: T_2, private val kind: Int) : j_2 {
    override fun x(c: i): Any {
        if (kind == 0) session.encoderCompleter = c else session.readySurfaceCompleter = c
        return if (kind == 0) "VideoEncoderSession.encoder" else "ReadySurface"
    }
}
