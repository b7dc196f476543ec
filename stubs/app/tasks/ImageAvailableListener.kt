// Stand-in: CameraX's ImageReaderProxy.OnImageAvailableListener: an image is ready in a reader.
package app.tasks

fun interface ImageAvailableListener {
    fun onImageAvailable(reader: ImageReaderHandle)
}
