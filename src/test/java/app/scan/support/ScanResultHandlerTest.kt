package app.scan.support

import android.os.Looper
import app.barcode.qrFrame
import dev.steenbakker.mobile_scanner.MobileScanner
import models.DetectionSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import y.s0

/**
 * The scan result handler (BarcodeScanCallback, the frame analysis's ScanResultHandler) on the codes
 * ML Kit's scanner finds in camera frames made from QR images, as the scanner's analyzer hands them on.
 */
@RunWith(RobolectricTestRunner::class)
class ScanResultHandlerTest {
    private val results = ArrayList<List<*>>()
    private val scanner = MobileScanner(null, { codes, _, _, _ -> results.add(codes) }, { throw AssertionError(it) }).apply {
        barcodeScanner = MobileScanner.defaultBarcodeScannerFactory(null)
    }

    /** One frame through the scanner's analyzer (the frame analysis), as CameraX hands it on. */
    private fun analyse(text: String): s0 {
        val frame = qrFrame(text)
        scanner.analyzer.a(frame)
        shadowOf(Looper.getMainLooper()).idle()
        return frame
    }

    private fun texts() = results.map { codes -> codes.map { (it as Map<*, *>)["rawValue"] } }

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
