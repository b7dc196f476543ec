// Stand-in: Camera2's ExposureControl: whether the camera is active, the running compensation
// request (its completer and capture result listener), the camera control and exposure state.
package app.exposure

import app.futures.CompletionCallback

class ExposureController(@JvmField val cameraControl: Any, @JvmField val exposureState: Any) {
    @JvmField var active = false
    @JvmField var runningCompleter: CompletionCallback? = null
    @JvmField var runningCaptureResultListener: Any? = null

    /** Fails the running request and forgets it. */
    fun cancelRunningTask() {
        runningCompleter?.fail(app.core.EncoderException("Cancelled by another setExposureCompensationIndex()"))
        runningCompleter = null
        runningCaptureResultListener = null
    }
}
