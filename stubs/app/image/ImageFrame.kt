// Stand-in: CameraX's ImageProxy as the image reader proxy gives it.
package app.image

interface ImageFrame : AutoCloseable {
    val width: Int
    val height: Int
    val format: Int
}
