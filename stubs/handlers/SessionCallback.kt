// Stand-in: the callback of a CameraX VideoEncoderSession's configuration (kind 17): configured, the
// session is READY; failed, RELEASED.
package handlers

import androidx.camera.video.S_2
import androidx.camera.video.T_2
import futures.ResultCallback

class SessionCallback(private val session: T_2, private val kind: Int) : ResultCallback {
    override fun onSuccess(result: Any?) {
        session.i = S_2.READY
    }

    override fun onFailure(t: Throwable) {
        session.i = S_2.RELEASED
    }
}
