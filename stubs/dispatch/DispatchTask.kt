// Stand-in: the task CameraX's Recorder queues (kind 22) to set its video encoder up again once
// the previous encoder session is released: it calls the recorder's set-up with the same request
// and timebase.
package dispatch

import androidx.camera.video.A_2

class DispatchTask(private val owner: Any?, private val a: Any?, private val b: Any?, private val kind: Int) : Runnable {
    override fun run() {
        val setup = owner as A_2
        setup.g.setupVideo(a, b)
    }
}
