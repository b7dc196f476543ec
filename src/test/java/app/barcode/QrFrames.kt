/*
 * Builds test camera frames in YUV_420_888 whose luma plane draws a ZXing-encoded QR code. It
 * wraps an Image in an ImageProxy, then in s0 with an ImageInfo of 0.
 */
package app.barcode

import android.graphics.ImageFormat
import android.media.Image
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import y.ImageInfo
import y.ImageProxy
import y.s0

/**
 * A YUV_420_888 camera frame, as CameraX hands one to an analyzer, whose luma plane shows the QR code
 * of text (light on dark when inverted).
 */
fun qrFrame(text: String, inverted: Boolean = false, size: Int = 240): s0 {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    // Index i walks the matrix row by row (column i % size, row i / size). A set module is 16 and
    // a clear one is 235, and inverted swaps the two.
    val luma = ByteArray(size * size) { i -> (if (matrix[i % size, i / size] != inverted) 16 else 235).toByte() }
    // Half width by half height, all 128; the same array serves as both chroma planes.
    val chroma = ByteArray(size * size / 4) { 128.toByte() }
    val planes = arrayOf(plane(luma, size), plane(chroma, size / 2), plane(chroma, size / 2))
    val image = object : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = size
        override fun getHeight() = size
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planes
        override fun close() = Unit
    }
    val proxy = object : ImageProxy {
        override val width = size
        override val height = size
        override val format = ImageFormat.YUV_420_888
        override fun X() = image
        override fun close() = Unit
    }
    return s0(proxy, ImageInfo(0))
}

private fun plane(bytes: ByteArray, stride: Int) = object : Image.Plane() {
    override fun getRowStride() = stride
    override fun getPixelStride() = 1
    // wrap gives a fresh buffer at position 0 on each call, so every read starts at the plane's
    // first byte.
    override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
}
