// Stand-in: CameraX's AndroidImageProxy: a frame over a camera image; closing it closes the
// image.
package app.image

import android.media.Image

class ImageProxyImpl(val image: Image) : ImageFrame {
    override val width: Int get() = image.width
    override val height: Int get() = image.height
    override val format: Int get() = image.format

    override fun close() = image.close()
}
