// Stand-in: the callback of a CameraX Recorder's encoder session configuration (kind 20): the
// encoder it gave becomes the recorder's, a failure is logged.
package support

import android.util.Log
import androidx.camera.video.A_2
import androidx.camera.video.T_2
import futures.ResultCallback

class FutureCallbackTask(private val kind: Int, private val setup: A_2, private val session: T_2) : ResultCallback {
    override fun onSuccess(result: Any?) {
        setup.g.videoEncoder = result
    }

    override fun onFailure(t: Throwable) {
        Log.d("Recorder", "VideoEncoder Setup error: $t")
    }
}
