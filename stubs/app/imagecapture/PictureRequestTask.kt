// Stand-in: CameraX's delivery of a picture request's in-memory result under an invented name:
// kind 0 a captured image, kind 1 a bitmap, handed to the request's result sink.
package app.imagecapture

import app.channel.ResultSink

class PictureRequestTask(private val request: PictureRequest, private val value: Any, private val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val sink = request.callbacks?.second as ResultSink? ?: throw IllegalStateException("One and only one callback is allowed.")
        sink(Result.success(value))
    }
}
