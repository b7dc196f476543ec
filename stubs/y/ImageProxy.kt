// Stand-in: CameraX's ImageProxy (an analysis frame), with getImage under its R8 name X.
package y

import android.media.Image

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val format: Int

    /** The camera's image behind the frame (getImage). */
    fun X(): Image?
}
