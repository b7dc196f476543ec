// Stand-in: CameraX's ImageInfo of a frame: its rotation in degrees (R8 name e), timestamp.
package y

class ImageInfo(private val rotation: Int, val timestamp: Long = 0L) {
    fun e(): Int = rotation

    fun rotationDegrees(): Int = rotation
}
