/*
 * Starts the camera once the provider future resolves. run() waits on that future and builds a
 * preview backed by the controller's surface producer, plus an image analysis use case that feeds
 * controller.analyzer. It binds both to the activity's lifecycle, then reports either an error
 * object through errorCallback or a CameraStartResult through successCallback, never both. Each
 * stage stores what it built on the controller (cameraProvider, surfaceProducer, preview,
 * imageAnalysis, camera), and later stages read those fields back, so the steps must keep this
 * order.
 */
package app.barcode

import C.E0_2
import C.n0_2
import C.q0

import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.util.Size

import androidx.camera.core.impl.AdapterCameraInfo
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.L_2
import androidx.lifecycle.LifecycleOwner

import com.google.common.util.concurrent.ListenableFuture

import app.bridge.LambdaDispatcher

import models.CameraStartResult

import services.AnalysisService

import y.M_2

class CameraStarter(
    val controller: ScannerController,
    val cameraProviderFuture: ListenableFuture<*>,
    val errorCallback: UpdateService,
    val cameraSize: Size?,
    val cameraSelector: y.r_2,
    val successCallback: UpdateService,
    val torchEnabled: Boolean,
    val zoomRatio: Double?,
    val torchStateCallback: SuspendFunctionRef,
    val zoomStateCallback: SuspendFunctionRef,
) : Runnable {
    override fun run() {
        // Future.get blocks until the provider is ready, and any exception it throws leaves run()
        // without calling either callback.
        val provider = cameraProviderFuture.get() as ProcessCameraProvider?
        controller.cameraProvider = provider

        val count = if (provider != null) provider.b().size else null

        val cameraProvider = controller.cameraProvider

        // The provider is re-read from the controller, so a null from the future ends startup here
        // with CameraProviderError.
        if (cameraProvider == null) {
            errorCallback.invoke(CameraProviderError())
            return
        }

        cameraProvider.a.h()

        var surfaceProducer = controller.surfaceProducer
        // A new surface producer is requested from the texture registry only when the controller
        // has none, so an existing one is reused.
        if (surfaceProducer == null) {
            surfaceProducer = controller.textureRegistry!!.c(io.flutter.view.t_2.manual)
        }
        controller.surfaceProducer = surfaceProducer

        val surfaceProvider = io.flutter.plugins.firebase.auth.b_2(controller, surfaceProducer)
        val preview = L_2(3).b()
        preview.J(surfaceProvider)
        // The preview is stored before binding because the bind call reads controller.preview, not
        // the local.
        controller.preview = preview

        val analysisBuilder = L_2(1)
        val config = analysisBuilder.b
        config.P(n0_2.M, 0)
        config.P(n0_2.P, 1)
        // The requested analysis size defaults to 1920x1080 when no cameraSize was passed.
        val expectSize = cameraSize ?: Size(1920, 1080)
        val resolution =
            O.b_2(
                null,
                O.a_2.c,
                O.c_2(expectSize, 1),
            )
        config.P(q0.l, resolution)
        val firstAnalysisConfig = n0_2(E0_2.L(config))
        q0.K(firstAnalysisConfig)
        M_2(firstAnalysisConfig)

        val orientationListener = controller.deviceOrientationListener
        val analyserListener = LambdaDispatcher(controller, 25)
        orientationListener.analyzer = analyserListener

        val analysisConfig = n0_2(E0_2.L(config))
        q0.K(analysisConfig)
        val imageAnalysis = M_2(analysisConfig)
        imageAnalysis.K(controller.analysisExecutor, controller.analyzer)
        controller.imageAnalysis = imageAnalysis

        val activity = controller.activity
        // Any exception while binding ends startup with CameraBindError. A null provider here
        // leaves controller.camera null and skips the torch and zoom setup below.
        val camera = try {
            val boundProvider = controller.cameraProvider
            val bound =
                if (boundProvider != null) {
                    boundProvider.a(activity as LifecycleOwner, cameraSelector, controller.preview, imageAnalysis)
                } else {
                    null
                }
            controller.camera = bound
            bound
        } catch (exc: Exception) {
            errorCallback.invoke(CameraBindError())
            return
        }

        if (camera != null) {
            val torchStateData = (camera.b() as AdapterCameraInfo).b.f()
            val owner = activity as LifecycleOwner
            val observer = LambdaDispatcher(torchStateCallback, 26)
            // Both observers use the activity as lifecycle owner and forward changes to
            // torchStateCallback and zoomStateCallback respectively.
            torchStateData.e(owner, androidx.navigation.fragment.h(1, observer))

            val zoomState = (camera.b() as AdapterCameraInfo).b.w()
            val observer2 = LambdaDispatcher(zoomStateCallback, 27)
            zoomState.e(owner, androidx.navigation.fragment.h(1, observer2))

            // The requested torch state is applied only when r() is true; the torch value reported
            // later is gated the same way.
            if ((camera.b() as AdapterCameraInfo).b.r()) {
                (camera.a() as C.d_2).m(torchEnabled)
            }

            val zoom = zoomRatio
            if (zoom != null) {
                // For example, 0.5 goes through e and 2.0 through g. A failure reports
                // UploadService as the error and returns, although the camera is already bound.
                try {
                    // values in [0, 1] are a linear zoom, anything else a zoom ratio
                    if (zoom >= 0.0 && zoom <= 1.0) {
                        (camera.a() as C.d_2).e(zoom.toFloat())
                    } else {
                        (camera.a() as C.d_2).g(zoom.toFloat())
                    }
                } catch (exc: Exception) {
                    errorCallback.invoke(UploadService())
                    return
                }
            }
        }

        val resolution1 = imageAnalysis.k()!!.a.a
        val x = resolution1.width.toDouble()
        val y = resolution1.height.toDouble()

        val rotation =
            controller.camera?.b()?.let { (it as C.m0).c() }
                ?: 0

        // When rotation is a multiple of 180, width and height are reported as measured, otherwise
        // swapped. For example, a 1920x1080 analysis at rotation 90 is reported as 1080 wide and
        // 1920 tall.
        val isFrontOrBack = (rotation % 180 == 0)

        val cameraFacing =
            controller.camera
                ?.b()
                ?.let { (it as C.m0).a.m() }
        // Only 0, 1 and 2 pass through; any other value, or no camera, gives null.
        val lensFacing =
            when (cameraFacing) {
                1 -> 1
                0 -> 0
                2 -> 2
                else -> null
            }

        // -1 stays when there is no camera, r() is false or the current state is null.
        var torch = -1
        val boundCamera = controller.camera
        if (boundCamera != null) {
            val cameraInfo = boundCamera.b()
            if (cameraInfo != null) {
                val internalInfo = (cameraInfo as AdapterCameraInfo).b
                if (internalInfo.r()) {
                    val torchState = internalInfo.f().d() as Int?
                    if (torchState != null) {
                        torch = torchState
                    }
                }
            }
        }

        val displayManager = orientationListener.context.getSystemService("display") as DisplayManager
        // Callbacks are posted to the main looper whatever thread calls run().
        displayManager.registerDisplayListener(orientationListener.displayListener, Handler(Looper.getMainLooper()))

        val orientation = orientationListener.lastOrientation

        val jaiDim =
            CameraStartResult(
                if (isFrontOrBack) x else y,
                if (isFrontOrBack) y else x,
                AnalysisService.serialize(orientation ?: orientationListener.currentOrientation()),
                rotation,
                controller.surfaceProducer!!.handlesCropAndRotation(),
                torch,
                controller.surfaceProducer!!.id(),
                count ?: 0,
                lensFacing,
            )

        successCallback.invoke(jaiDim)
    }
}
