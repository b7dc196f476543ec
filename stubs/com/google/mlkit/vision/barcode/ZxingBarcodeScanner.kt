// Stand-in: the ML Kit barcode scanner's work, done by ZXing: the luminance of the input image
// (the camera image's luma plane, or the bitmap's pixels) is searched for every code of the
// options' formats; each code found is a Barcode (BarcodeFrame) over a ZxingBarcodeSource, with
// its corners in the upright image. An image without codes gives an empty list.
package com.google.mlkit.vision.barcode

import android.graphics.ImageFormat
import app.barcode2.BarcodeFrame
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

class ZxingBarcodeScanner(private val options: BarcodeScannerOptions) : BarcodeScanner {
    @Volatile
    private var closed = false

    override fun N(image: z8.a_2): Task<List<BarcodeFrame>> {
        val source = TaskCompletionSource<List<BarcodeFrame>>()
        try {
            check(!closed) { "This detector is already closed!" }
            source.setResult(detect(image))
        } catch (e: Exception) {
            source.setException(e)
        }
        return source.task
    }

    override fun close() {
        closed = true
    }

    private fun detect(image: z8.a_2): List<BarcodeFrame> {
        val luminance = luminanceOf(image)
        val hints = HashMap<DecodeHintType, Any>()
        hints[DecodeHintType.TRY_HARDER] = true
        val formats = options.formats.mapNotNull { ZxingBarcodeSource.zxingFormatOf(it) }
        if (formats.isNotEmpty()) hints[DecodeHintType.POSSIBLE_FORMATS] = formats
        val results =
            try {
                GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(luminance)), hints)
            } catch (e: NotFoundException) {
                emptyArray()
            }
        return results.map { BarcodeFrame(ZxingBarcodeSource(it, luminance.width, luminance.height, image.rotation)) }
    }

    private fun luminanceOf(image: z8.a_2): LuminanceSource {
        val bitmap = image.bitmap
        if (bitmap != null) {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        }
        val media = requireNotNull(image.image) { "The input image holds neither a bitmap nor an image" }
        require(media.format == ImageFormat.YUV_420_888) { "Unsupported image format ${media.format}" }
        val plane = media.planes[0]
        val buffer = plane.buffer.duplicate()
        buffer.rewind()
        val rowStride = plane.rowStride
        val luma = ByteArray(rowStride * image.height)
        buffer.get(luma, 0, minOf(luma.size, buffer.remaining()))
        return PlanarYUVLuminanceSource(luma, rowStride, image.height, 0, 0, image.width, image.height, false)
    }
}
