// Stand-in: CameraX's image and executor utilities under their R8 name: h = ImageProxy.toBitmap
// (a YUV_420_888 frame converted with BT.601, a JPEG frame decoded), n = the direct executor.
package F

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import java.util.concurrent.Executor
import y.s0

object k_2 {
    @JvmStatic
    fun h(frame: s0): Bitmap {
        val image = requireNotNull(frame.b.X()) { "The frame has no image" }
        if (image.format == ImageFormat.JPEG) {
            val buffer = image.planes[0].buffer.duplicate()
            buffer.rewind()
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        // Only JPEG and YUV_420_888 frames are converted here; an RGBA_8888 frame fails this
        // check, whereas CameraX's toBitmap also converts RGBA_8888 frames.
        require(image.format == ImageFormat.YUV_420_888) { "Unsupported image format ${image.format}" }
        val width = image.width
        val height = image.height
        val (yPlane, uPlane, vPlane) = image.planes
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            for (col in 0 until width) {
                val y = (yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride).toInt() and 0xff)
                val chroma = (row / 2) * uPlane.rowStride + (col / 2) * uPlane.pixelStride
                val u = (uPlane.buffer.get(chroma).toInt() and 0xff) - 128
                val v = (vPlane.buffer.get((row / 2) * vPlane.rowStride + (col / 2) * vPlane.pixelStride).toInt() and 0xff) - 128
                val r = (y + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (y - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
                val b = (y + 1.772f * u).toInt().coerceIn(0, 255)
                pixels[row * width + col] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    @JvmStatic
    fun n(): Executor = Executor { it.run() }
}
