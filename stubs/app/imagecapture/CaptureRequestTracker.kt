// Stand-in: CameraX's RequestWithCallback (a picture request in flight) under an invented name:
// aborted or not, the signal completed once the image is captured, and its completion (once).
package app.imagecapture

import app.futures.Completer

class CaptureRequestTracker(val request: PictureRequest) {
    var isAborted = false
    val captureSignal = Completer<Void?>()
    var isComplete = false
        private set

    fun markComplete() {
        check(!isComplete) { "The callback can only complete once." }
        isComplete = true
    }
}
