package app.scan.support

import android.graphics.ImageFormat
import android.media.Image
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import dev.steenbakker.mobile_scanner.MobileScanner
import java.nio.ByteBuffer
import kotlin.jvm.internal.w_2
import models.DetectionSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import y.ImageInfo
import y.ImageProxy
import y.s0

/**
 * The scan result handler (BarcodeScanCallback, the frame analysis's ScanResultHandler) on the codes
 * ML Kit's scanner finds in camera frames made from QR images.
 */
@RunWith(RobolectricTestRunner::class)
class ScanResultHandlerTest {
    private val size = 240
    private val results = ArrayList<List<*>>()
    private val sizes = ArrayList<Pair<Int, Int>>()
    private val scanner = MobileScanner(null, { codes, _, w, h -> results.add(codes); sizes.add(w to h) }, { throw AssertionError(it) })
    private val mlKit = MobileScanner.defaultBarcodeScannerFactory(null)

    private fun image(text: String): Image {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val luma = ByteArray(size * size) { i -> (if (matrix[i % size, i / size]) 16 else 235).toByte() }
        val plane = object : Image.Plane() {
            override fun getRowStride() = size
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luma)
        }
        return object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() = Unit
        }
    }

    /** Analyses one frame as the frame analysis does: ML Kit's task, then the handler (kind 1) on its codes. */
    private fun analyse(text: String): s0 {
        val image = image(text)
        val frame = s0(object : ImageProxy {
            override val width = size
            override val height = size
            override val format = ImageFormat.YUV_420_888
            override fun X() = image
            override fun close() = Unit
        }, ImageInfo(0))
        val input = z8.a_2(image, size, size, 0)
        val task: Task<List<app.barcode2.BarcodeFrame>> = mlKit.N(input)
        task.addOnSuccessListener { BarcodeScanCallback(scanner, frame, input, w_2(), 1).invoke(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return frame
    }

    private fun texts() = results.map { codes -> codes.map { (it as Map<*, *>)["rawValue"] } }

    @Test
    fun aCodeReachesTheCallbackWithItsTextFormatAndFrameSize() {
        scanner.detectionSpeed = DetectionSpeed.UNRESTRICTED
        val frame = analyse("https://elribex.example/scan")
        val code = results.single().single() as Map<*, *>
        assertEquals("https://elribex.example/scan", code["rawValue"])
        assertEquals(256, code["format"]) // FORMAT_QR_CODE
        assertEquals(8, code["type"]) // TYPE_URL
        assertEquals(listOf(size to size), sizes)
        assertTrue(frame.closed)
    }

    @Test
    fun withoutDuplicatesTheSameCodesPassOnceAndAFrameWithoutCodesKeepsTheFilter() {
        scanner.detectionSpeed = DetectionSpeed.NO_DUPLICATES
        val repeated = listOf(analyse("a"), analyse("a"))
        assertTrue(repeated.all { it.closed })
        assertEquals(listOf(listOf("a")), texts())
        analyse("b")
        analyse("a")
        assertEquals(listOf(listOf("a"), listOf("b"), listOf("a")), texts())
    }

    @Test
    fun aScanWindowKeepsOnlyCodesWhoseCornersAreAllInside() {
        scanner.detectionSpeed = DetectionSpeed.UNRESTRICTED
        scanner.scanWindow = listOf(0f, 0f, 0.5f, 0.5f)
        val outside = analyse("outside")
        assertTrue(outside.closed)
        assertTrue(results.isEmpty())
        scanner.scanWindow = listOf(0f, 0f, 1f, 1f)
        analyse("inside")
        assertEquals(listOf(listOf("inside")), texts())
    }
}
