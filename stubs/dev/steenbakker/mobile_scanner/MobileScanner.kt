// Stand-in: the barcode scanner plugin's scanner (its controller): the settings and state that
// the frame analysis (app.barcode.FrameAnalyzer kind 0, its analyzer) and the scan result
// handler read and set, the ML Kit scanner, the callbacks and the CameraX objects of a start.
// start hands the camera start (app.barcode.CameraStarter) to the camera provider's future, which
// runs it on the main thread once the provider is there.
package dev.steenbakker.mobile_scanner

import android.app.Activity
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.barcode.CameraStarter
import app.barcode.FrameAnalyzer
import com.google.common.util.concurrent.ListenableFuture
import io.flutter.view.TextureRegistry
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
    var cameraProvider: ProcessCameraProvider? = null
    var textureRegistry: TextureRegistry? = null
    var surfaceProducer: TextureRegistry.SurfaceProducer? = null
    var preview: Preview? = null
    var imageAnalysis: y.M_2? = null
    val deviceOrientationListener by lazy { DeviceOrientationListener(activity!!) }

    /** What follows the display's rotation (LambdaDispatcher kind 25); nothing sets one here. */
    var session: Session? = null

    val analysisExecutor: Executor = Executors.newSingleThreadExecutor()

    /** The analyzer CameraX's image analysis hands each frame to: the frame analysis, kind 0. */
    val analyzer = FrameAnalyzer(this, 0)

    val scanMode: DetectionSpeed get() = detectionSpeed
    val barcodeCallback: BarcodeCallback get() = barcodeHandler

    /**
     * Starts the camera of cameraSelector's lens facing: the start's result (CameraStartResult) or
     * error reaches its callbacks, the torch and zoom states theirs.
     */
    fun start(
        textureRegistry: TextureRegistry,
        cameraSelector: y.r_2,
        torch: Boolean,
        zoomRatio: Double?,
        cameraResolution: Size?,
        torchStateCallback: (Any?) -> Any?,
        zoomStateCallback: (Any?) -> Any?,
        startedCallback: (Any?) -> Unit,
        errorCallback: (Any?) -> Unit,
        providerFuture: ListenableFuture<*> = ProcessCameraProvider.getInstance(activity!!),
    ) {
        this.textureRegistry = textureRegistry
        if (barcodeScanner == null) barcodeScanner = defaultBarcodeScannerFactory(null)
        val starter =
            CameraStarter(
                this, providerFuture, errorCallback, cameraResolution, cameraSelector, startedCallback,
                torch, zoomRatio, torchStateCallback, zoomStateCallback,
            )
        providerFuture.addListener(starter, activity!!.mainExecutor)
    }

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
