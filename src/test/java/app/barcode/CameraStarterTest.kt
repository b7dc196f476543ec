package app.barcode

import android.os.Looper
import androidx.camera.core.HostCamera
import com.elribex.app.Host
import dev.steenbakker.mobile_scanner.MobileScanner
import java.util.concurrent.ExecutorService
import models.DetectionSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import results.CameraStartResult
import y.r_2

/**
 * The scanner's camera start (CameraStarter, run by the scanner's start once the camera provider is
 * there) on the host's cameras: a back camera with a flash unit, its sensor at 90 degrees, and a
 * front camera.
 */
@RunWith(RobolectricTestRunner::class)
class CameraStarterTest {
    private val codes = ArrayList<List<*>>()
    private val started = ArrayList<Any?>()
    private val errors = ArrayList<Any?>()
    private val torchStates = ArrayList<Any?>()
    private val zooms = ArrayList<Any?>()

    private fun start(lensFacing: Int = 1, torch: Boolean = false, zoom: Double? = null): MobileScanner {
        val (activity, _) = Host.start()
        val scanner = MobileScanner(activity, { found, _, _, _ -> codes.add(found) }, { errors.add(it) })
        scanner.detectionSpeed = DetectionSpeed.UNRESTRICTED
        scanner.start(
            activity.flutterEngine!!.renderer, r_2(lensFacing), torch, zoom, null,
            { torchStates.add(it) }, { zooms.add(it) }, { started.add(it) }, { errors.add(it) },
        )
        shadowOf(Looper.getMainLooper()).idle()
        return scanner
    }

    @Test
    fun theStartAnswersTheCameraAndItsFramesReachTheResultHandler() {
        val scanner = start()
        val result = started.single() as CameraStartResult
        // 1920x1080 (the default resolution) at a sensor rotation of 90 is sent as 1080 by 1920.
        assertEquals(1080.0, result.width, 0.0)
        assertEquals(1920.0, result.height, 0.0)
        assertEquals(90, result.sensorOrientation)
        assertEquals(1, result.cameraDirection)
        assertEquals(2, result.numberOfCameras)
        assertEquals(0, result.currentTorchState)
        assertEquals(scanner.surfaceProducer!!.id(), result.textureId)
        assertEquals("PORTRAIT_UP", result.naturalDeviceOrientation)
        // The observer gets the torch's state, then again as the start turns the torch off.
        assertEquals(listOf<Any?>(0, 0), torchStates)
        assertEquals(listOf<Any?>(0.0), zooms)
        // The camera's frames reach the scanner's analyzer through the bound image analysis.
        (scanner.camera as HostCamera).deliver(qrFrame("https://elribex.example/start"))
        (scanner.analysisExecutor as ExecutorService).submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://elribex.example/start", (codes.single().single() as Map<*, *>)["rawValue"])
        assertTrue(errors.isEmpty())
    }

    @Test
    fun theTorchAndAZoomOfZeroToOneAreLinearAndAnyOtherARatio() {
        start(torch = true, zoom = 0.5)
        assertEquals(1, (started.single() as CameraStartResult).currentTorchState)
        assertEquals(listOf<Any?>(0, 1), torchStates)
        assertEquals(listOf<Any?>(0.0, 0.5), zooms)
        zooms.clear()
        started.clear()
        start(zoom = 4.5)
        assertEquals(listOf<Any?>(0.0, 0.5), zooms)
        assertEquals(1, started.size)
    }

    @Test
    fun aZoomOutOfRangeOrACameraThatCantBeBoundIsAnErrorAndNoStart() {
        start(zoom = 20.0)
        assertTrue(errors.single() is UploadService)
        assertTrue(started.isEmpty())
        errors.clear()
        // No camera of external lens facing: binding fails.
        start(lensFacing = 2)
        assertTrue(errors.single() is CameraBindError)
        assertTrue(started.isEmpty())
    }
}
