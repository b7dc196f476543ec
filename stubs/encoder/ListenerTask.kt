// Stand-in: the task CameraX's encoder posts to its callback's executor: kind 1 tells it encoding
// stopped.
package encoder

class ListenerTask(private val listener: EncoderListener?, private val kind: Int) : Runnable {
    override fun run() {
        listener!!.onEncodeStop()
    }
}
