// Stand-in: the barcode scanner plugin's scanner (its controller): the settings and state that
// the frame analysis (app.barcode.FrameAnalyzer kind 0, its analyzer) and the scan result
// handler read and set, the ML Kit scanner, the callbacks and the CameraX objects of a start.
package dev.steenbakker.mobile_scanner

import android.app.Activity
import androidx.camera.core.Camera
import app.barcode.FrameAnalyzer
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import models.DetectionSpeed

class MobileScanner(
    val activity: Activity?,
    val barcodeHandler: BarcodeCallback,
    val mobileScannerErrorCallback: (String) -> Unit,
) {
    var detectionSpeed: DetectionSpeed = DetectionSpeed.NO_DUPLICATES
    var detectionTimeout: Long = 250L

    /** Set while a frame is analysed at NORMAL speed, until the detection timeout has passed. */
    var frameThrottled = false
    var invertImage = false
    var returnImage = false

    /** left, top, right, bottom as fractions of the upright frame; null: the whole frame. */
    var scanWindow: List<Float>? = null
    var lastScanned: List<String?>? = null
    var barcodeScanner: BarcodeScanner? = null
    var camera: Camera? = null

    /** What follows the display's rotation (LambdaDispatcher kind 25); nothing sets one here. */
    var session: Session? = null

    val analysisExecutor: Executor = Executors.newSingleThreadExecutor()

    /** The analyzer CameraX's image analysis hands each frame to: the frame analysis, kind 0. */
    val analyzer = FrameAnalyzer(this, 0)

    val scanMode: DetectionSpeed get() = detectionSpeed
    val barcodeCallback: BarcodeCallback get() = barcodeHandler

    /** Scan failures reach the error callback with their message. */
    fun onScanFailure(e: Exception) {
        mobileScannerErrorCallback(e.localizedMessage ?: e.toString())
    }

    interface Session {
        fun shouldUpdate(rotation: Int): Boolean

        fun update()
    }

    companion object Companion {
        fun defaultBarcodeScannerFactory(options: BarcodeScannerOptions?): BarcodeScanner = BarcodeScanning.getClient(options)
    }
}
