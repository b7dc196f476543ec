// Stand-in: CameraX's capture node under its R8 name: a = the capture waiting for its image,
// e takes an image the reader acquired for it, g fails it.
package androidx.camera.camera2.internal

import app.camera.dispatch.CaptureFailure
import app.camera.dispatch.PendingCapture
import app.image.ImageFrame

class C0_2 {
    @JvmField
    var a: PendingCapture? = null

    fun e(image: ImageFrame) {
        a?.let { it.image = image } ?: image.close()
    }

    fun g(failure: CaptureFailure) {
        a?.failure = failure
    }
}
