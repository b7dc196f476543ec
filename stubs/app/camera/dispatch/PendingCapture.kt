// Stand-in: CameraX's capture request as its capture node holds it: its id, then the image or the
// failure it ends with.
package app.camera.dispatch

import app.image.ImageFrame

class PendingCapture(val requestId: Int) {
    var image: ImageFrame? = null

    var failure: CaptureFailure? = null
}
