package app.barcode

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import dev.steenbakker.mobile_scanner.MobileScanner
import java.nio.ByteBuffer
import java.time.Duration
import models.DetectionSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import y.ImageInfo
import y.ImageProxy
import y.s0

/**
 * The scanner's frame analysis (its analyzer, which the camera start hands to CameraX's image
 * analysis), with the test in CameraX's place: frames made from QR images.
 */
@RunWith(RobolectricTestRunner::class)
class FrameAnalyzerTest {
    private val results = ArrayList<List<*>>()
    private val errors = ArrayList<String>()

    private fun scanner(speed: DetectionSpeed) =
        MobileScanner(null, { codes, _, _, _ -> results.add(codes) }, { errors.add(it) }).apply {
            detectionSpeed = speed
            barcodeScanner = MobileScanner.defaultBarcodeScannerFactory(null)
        }

    /** A YUV_420_888 camera frame whose luma plane shows the QR code of text (light on dark when inverted). */
    private fun frame(text: String, inverted: Boolean = false): s0 {
        val size = 240
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val luma = ByteArray(size * size) { i ->
            val dark = matrix[i % size, i / size] != inverted
            (if (dark) 16 else 235).toByte()
        }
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
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }

    private fun texts() = results.map { codes -> codes.map { (it as Map<*, *>)["rawValue"] } }

    @Test
    fun aFrameWithAQrCodeReachesTheResultHandlerAsItsTextAndFormat() {
        val analyzer = scanner(DetectionSpeed.UNRESTRICTED).analyzer
        val frame = frame("elribex:device/ZT01-BAAIx-24120001")
        analyzer.a(frame)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, results.size)
        val code = results[0].single() as Map<*, *>
        assertEquals("elribex:device/ZT01-BAAIx-24120001", code["rawValue"])
        assertEquals(256, code["format"]) // ML Kit's FORMAT_QR_CODE
        assertTrue(frame.closed)
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun atNormalSpeedAFrameArrivingWhileOneIsAnalysedIsDropped() {
        val scanner = scanner(DetectionSpeed.NORMAL)
        val analyzer = scanner.analyzer
        analyzer.a(frame("first"))
        val second = frame("second")
        analyzer.a(second)
        assertTrue(second.closed)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("first")), texts())
        // After the detection timeout the next frame is analysed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(scanner.detectionTimeout))
        analyzer.a(frame("third"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("first"), listOf("third")), texts())
    }

    @Test
    fun anInvertedFrameIsInvertedBeforeAnalysis() {
        val analysed = ArrayList<z8.a_2>()
        val scanner = scanner(DetectionSpeed.UNRESTRICTED)
        scanner.invertImage = true
        scanner.barcodeScanner = object : BarcodeScanner {
            override fun N(image: z8.a_2): Task<List<app.barcode2.BarcodeFrame>> {
                analysed.add(image)
                return TaskCompletionSource<List<app.barcode2.BarcodeFrame>>().apply { setResult(emptyList()) }.task
            }
            override fun close() = Unit
        }
        val frame = frame("inverted", inverted = true)
        scanner.analyzer.a(frame)
        shadowOf(Looper.getMainLooper()).idle()
        // The analysed image is a bitmap drawn from the frame through the inverting colour filter.
        val bitmap: Bitmap = analysed.single().bitmap!!
        assertEquals(240, bitmap.width)
        assertTrue(shadowOf(bitmap).description.contains("ColorMatrixColorFilter"))
        assertFalse(bitmap.isRecycled)
        assertTrue(frame.closed)
    }

    @Test
    fun aFailingScanReachesTheErrorCallback() {
        val scanner = scanner(DetectionSpeed.UNRESTRICTED)
        scanner.barcodeScanner!!.close()
        scanner.analyzer.a(frame("closed"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("This detector is already closed!"), errors)
        assertTrue(results.isEmpty())
    }
}
