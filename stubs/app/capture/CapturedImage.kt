// Stand-in: a captured image (CameraX's ImageProxy as image capture hands it on) under an invented
// name: closing it closes the frame.
package app.capture

class CapturedImage(private val frame: AutoCloseable) : AutoCloseable {
    override fun close() = frame.close()
}
