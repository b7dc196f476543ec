/*
 * Feeds QR frames straight into a MobileScanner's analyzer, with no activity or camera, and checks
 * what reaches its two callbacks. Results and errors are posted to the main looper, so each test
 * idles it before asserting. The cases cover a plain decode, frames dropped at NORMAL speed until
 * the detection timeout passes, the bitmap inversion path with a stub detector that records its
 * input, and a detector closed before use.
 */
package app.barcode

import android.graphics.Bitmap
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.barcode.BarcodeScanner
import dev.steenbakker.mobile_scanner.MobileScanner
import java.time.Duration
import models.DetectionSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scanner's frame analysis (its analyzer, which the camera start hands to CameraX's image
 * analysis), with the test in CameraX's place: frames made from QR images.
 */
@RunWith(RobolectricTestRunner::class)
class FrameAnalyzerTest {
    private val results = ArrayList<List<*>>()
    private val errors = ArrayList<String>()
    private val sizes = ArrayList<Pair<Int, Int>>()

    /**
     * The result callback records the codes and the frame's width and height; the detector comes
     * from the default factory.
     */
    private fun scanner(speed: DetectionSpeed) =
        MobileScanner(null, { codes, _, w, h -> results.add(codes); sizes.add(w to h) }, { errors.add(it) }).apply {
            detectionSpeed = speed
            barcodeScanner = MobileScanner.defaultBarcodeScannerFactory(null)
        }

    /**
     * Reduces each result list to its rawValue strings, so whole runs can be compared.
     */
    private fun texts() = results.map { codes -> codes.map { (it as Map<*, *>)["rawValue"] } }

    @Test
    fun aFrameWithAQrCodeReachesTheResultHandlerAsItsTextAndFormat() {
        val analyzer = scanner(DetectionSpeed.UNRESTRICTED).analyzer
        val frame = qrFrame("https://elribex.example/scan")
        analyzer.a(frame)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, results.size)
        val code = results[0].single() as Map<*, *>
        assertEquals("https://elribex.example/scan", code["rawValue"])
        assertEquals(256, code["format"]) // ML Kit's FORMAT_QR_CODE
        assertEquals(8, code["type"]) // TYPE_URL
        // 240 by 240 is qrFrame's default size.
        assertEquals(listOf(240 to 240), sizes)
        // The analyzer has closed the frame once it is done with it.
        assertTrue(frame.closed)
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun atNormalSpeedAFrameArrivingWhileOneIsAnalysedIsDropped() {
        val scanner = scanner(DetectionSpeed.NORMAL)
        val analyzer = scanner.analyzer
        analyzer.a(qrFrame("first"))
        val second = qrFrame("second")
        analyzer.a(second)
        // The second frame is closed at once, before the looper runs, and never reaches the
        // results.
        assertTrue(second.closed)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("first")), texts())
        // After the detection timeout the next frame is analysed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(scanner.detectionTimeout))
        analyzer.a(qrFrame("third"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf("first"), listOf("third")), texts())
    }

    @Test
    fun anInvertedFrameIsInvertedBeforeAnalysis() {
        val analysed = ArrayList<z8.a_2>()
        val scanner = scanner(DetectionSpeed.UNRESTRICTED)
        scanner.invertImage = true
        // Stands in for the detector: it keeps each image it is handed and answers a completed
        // task with no codes, so only the inversion is under test.
        scanner.barcodeScanner = object : BarcodeScanner {
            override fun N(image: z8.a_2): Task<List<app.barcode2.BarcodeFrame>> {
                analysed.add(image)
                return TaskCompletionSource<List<app.barcode2.BarcodeFrame>>().apply { setResult(emptyList()) }.task
            }
            override fun close() = Unit
        }
        val frame = qrFrame("inverted", inverted = true)
        scanner.analyzer.a(frame)
        shadowOf(Looper.getMainLooper()).idle()
        // The analysed image is a bitmap drawn from the frame through the inverting colour filter.
        val bitmap: Bitmap = analysed.single().bitmap!!
        assertEquals(240, bitmap.width)
        assertTrue(shadowOf(bitmap).description.contains("ColorMatrixColorFilter"))
        // The bitmap handed to the detector is still not recycled when the test reads it.
        assertFalse(bitmap.isRecycled)
        assertTrue(frame.closed)
    }

    @Test
    fun aFailingScanReachesTheErrorCallback() {
        val scanner = scanner(DetectionSpeed.UNRESTRICTED)
        // Closing the default detector before any frame makes the scan fail; its message reaches
        // the error callback and no result is sent.
        scanner.barcodeScanner!!.close()
        scanner.analyzer.a(qrFrame("closed"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("This detector is already closed!"), errors)
        assertTrue(results.isEmpty())
    }
}
