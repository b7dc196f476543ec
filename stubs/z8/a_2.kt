// Stand-in: ML Kit's InputImage under its R8 name: a bitmap or a camera image, its size and
// the rotation that makes it upright.
package z8

import android.graphics.Bitmap
import android.media.Image

class a_2 private constructor(
    val bitmap: Bitmap?,
    val image: Image?,
    val width: Int,
    val height: Int,
    val rotation: Int,
) {
    constructor(bitmap: Bitmap, rotation: Int) : this(bitmap, null, bitmap.width, bitmap.height, c(rotation))

    constructor(image: Image, width: Int, height: Int, rotation: Int) : this(null, image, width, height, c(rotation))

    companion object {
        /** Checks a rotation (0, 90, 180 or 270) and gives it back. */
        @JvmStatic
        fun c(rotation: Int): Int {
            require(rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270) {
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
            }
            return rotation
        }
    }
}
