/*
 * Runs one of fourteen branches picked by kind: 0 to 12 each do a fixed job, and any other value
 * goes to a Scheduler. The four untyped slots are cast by each branch to its own types, so a task
 * only works when its creator filled them to match its kind. Some branches pass a call straight on
 * (ResultCallback errors, camera capture callbacks, scheduling). Others do blocking or heavy work:
 * Firebase app setup, PDF rasterising with results posted to the main looper, and AudioTrack
 * release. Kinds 2 to 5 send WebView client events over Flutter Pigeon channels. Kind 1 writes the
 * shared FlutterFirebaseRegistry.appIds map, and kind 12 updates the AudioTrackSink release
 * counter under its lock.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.camera.camera2.internal.k_2
import app.collection.ListUtils
import app.tasks.DispatchingRunnable
import app.ralbedor.PendingResult
import audio.AudioListener
import audiosink.AudioTrackInfo
import audiosink.AudioTrackSink
import callbacks.NotifyFunction
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.a_2
import com.datadog.android.api.b_2
import com.datadog.android.rum.internal.vitals.g_2
import com.datadog.android.rum.internal.vitals.i
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import errors.LogStrings
import events.EventRunnable
import firebase.registry.FirebaseAppInfo
import firebase.registry.FirebaseConstantsResult
import firebase.registry.FlutterFirebaseRegistry
import firestore.model.FirebaseAppHolder
import firestore.model.FirebaseOptions
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import messaging.PigeonMessageChannel
import printing.PageRasterTask
import printing.RasterDoneTask
import printing.RasterJob
import scheduling.ScheduledItem
import scheduling.Scheduler
import webview.InstanceCallbackHost
import webview.ResultReplyHandler
import webview.WebViewClientCallbacks
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService

/** Runnable whose work is selected by [kind]. */
class DispatchTask : Runnable {

    /**
     * Picks the branch in run. The four slots below have no fixed meaning, and each branch casts
     * them to its own types, so a slot holding the wrong type only fails, with ClassCastException,
     * when run executes.
     */
    val kind: Int
    val owner: Any?
    val payload: Any?
    val extra: Any?
    val arg: Any?

    constructor(owner: Any?, arg: Any?, payload: Any?, extra: Any?, kind: Int) {
        // Parameters arrive as owner, arg, payload, extra, kind, which is not field order.
        // ResultCallback.error, for example, passes the code as arg, the message as payload and
        // the details as extra.
        this.kind = kind
        this.owner = owner
        this.arg = arg
        this.payload = payload
        this.extra = extra
    }

    /**
     * Always builds a kind 1 task: the registry goes to owner, the app info to payload, the
     * completion source to extra and the app name to arg.
     */
    constructor(
        registry: FlutterFirebaseRegistry, tag: FirebaseAppInfo, arg: String,
        source: TaskCompletionSource<*>,
    ) {
        this.kind = 1
        this.owner = registry
        this.payload = tag
        this.extra = source
        this.arg = arg
    }

    override fun run() {
        when (kind) {
            // Calls error on the ChannelOwner held by the ResultCallback in owner.
            // ResultCallback.error posts this task to the main looper, so the call runs there.
            0 -> (owner as ResultCallback)
                .owner.error(arg as String, payload as String?, extra)

            1 -> {
                val options: FirebaseOptions
                val registry = owner as FlutterFirebaseRegistry
                val info = payload as FirebaseAppInfo
                val source = extra as TaskCompletionSource<FirebaseConstantsResult>
                val appIds: HashMap<String?, String?> = FlutterFirebaseRegistry.appIds
                // Validation and options building come first. A failure here completes source with
                // the exception and returns before appIds or the app are touched. checkNotEmpty
                // rejects a null or empty API key or app id.
                try {
                    val apiKey = info.apiKey
                    Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.")
                    Preconditions.checkNotEmpty(info.appId, "ApplicationId must be set.")
                    options = FirebaseOptions(
                        info.appId,
                        apiKey,
                        info.databaseURL,
                        info.trackingId,
                        info.messagingSenderId,
                        info.storageBucket,
                        info.projectId,
                    )
                    // Gives the current thread a Looper. Looper.prepare throws when the thread
                    // already has one, and that exception is ignored so a reused pool thread still
                    // goes on.
                    try {
                        Looper.prepare()
                    } catch (_: Exception) {
                    }
                } catch (exception: Exception) {
                    source.setException(exception)
                    return
                }
                try {
                    val appName = info.authDomain
                    // authDomain is stored in the shared appIds map under the app name from arg,
                    // but only when it is non-null. An earlier entry for that name is not removed.
                    if (appName != null) {
                        appIds[arg as String?] = appName
                    }

                    val components = registry.context
                    val app = FirebaseAppHolder
                        .initialize(options, components, arg as String)
                    // The result comes back through sourceApp, which DispatchingRunnable kind 3
                    // receives on the cached thread pool together with the new app. Tasks.await
                    // blocks until that task ends and rejects calls on the main thread. Any
                    // failure lands in the catch below and fails source.
                    val sourceApp = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(DispatchingRunnable(registry, app, sourceApp, 3))


                    val sourceResult = Tasks.await(sourceApp.task) as FirebaseConstantsResult
                    source.setResult(sourceResult)
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }

            2 -> {
                // The message goes to Dart only while the client is registered in the host's
                // instance manager; otherwise an error value is built and nothing is sent. The
                // list order client, view, dontResend, resend is the positional argument order of
                // the Pigeon message.
                val notify = NotifyFunction(12)
                val client = owner as WebViewClientCallbacks
                val api = client.api
                val view = arg as WebView
                val dontResend = payload as Message
                val resend = extra as Message
                val host = api.a as InstanceCallbackHost
                if (!host.instanceManager.containsInstance(client)) {
                    LogStrings.createError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                        "",
                    )
                } else {
                    PigeonMessageChannel(
                        host.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                        host.codec(),
                        null,
                    ).send(ListUtils.listOf(client, view, dontResend, resend), ResultReplyHandler(12, notify))
                }
            }

            3 -> {
                // Same pattern: the SslErrorHandler is the third argument and the SslError the
                // fourth.
                val notify = NotifyFunction(12)
                val client = owner as WebViewClientCallbacks
                val api = client.api
                val view = arg as WebView
                val handler = payload as SslErrorHandler
                val error = extra as SslError
                val host = api.a as InstanceCallbackHost
                if (!host.instanceManager.containsInstance(client)) {
                    LogStrings.createError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                        "",
                    )
                } else {
                    PigeonMessageChannel(
                        host.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                        host.codec(),
                        null,
                    ).send(ListUtils.listOf(client, view, handler, error), ResultReplyHandler(13, notify))
                }
            }

            4 -> {
                // Same pattern, sending client, view, request and error in that order.
                val notify = NotifyFunction(12)
                val client = owner as WebViewClientCallbacks
                val api = client.api
                val view = arg as WebView
                val request = payload as WebResourceRequest
                val error = extra as WebResourceError
                val host = api.a as InstanceCallbackHost
                if (!host.instanceManager.containsInstance(client)) {
                    LogStrings.createError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                        "",
                    )
                } else {
                    PigeonMessageChannel(
                        host.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                        host.codec(),
                        null,
                    ).send(ListUtils.listOf(client, view, request, error), ResultReplyHandler(9, notify))
                }
            }

            5 -> {
                // Same pattern, with the WebResourceResponse as the last argument.
                val notify = NotifyFunction(12)
                val client = owner as WebViewClientCallbacks
                val api = client.api
                val view = arg as WebView
                val request = payload as WebResourceRequest
                val response = extra as WebResourceResponse
                val host = api.a as InstanceCallbackHost
                if (!host.instanceManager.containsInstance(client)) {
                    LogStrings.createError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                        "",
                    )
                } else {
                    PigeonMessageChannel(
                        host.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                        host.codec(),
                        null,
                    ).send(ListUtils.listOf(client, view, request, response), ResultReplyHandler(3, notify))
                }
            }

            // Same delivery as kind 0. ResultCallback posts this kind when its own kind is not 0.
            6 -> (owner as ResultCallback)
                .owner.error(arg as String, payload as String?, extra)

            7 -> {
                val currentVitalInfo = arg as i
                val handler = extra as Handler
                val window = payload as Window
                // currentVitalInfo.h is attached to the window only when the owner view is
                // hardware accelerated, and nothing happens when h is null. An
                // IllegalStateException from addOnFrameMetricsAvailableListener goes to a_2.a at
                // ERROR level instead of escaping run.
                if ((owner as View).isHardwareAccelerated) {
                    currentVitalInfo.h?.let {
                        try {
                            window.addOnFrameMetricsAvailableListener(it, handler)
                        } catch (e: IllegalStateException) {
                            a_2.a(
                                currentVitalInfo.b,
                                InternalLogger.Level.ERROR,
                                b_2.MAINTAINER,
                                g_2.h,
                                e,
                                false,
                                48,
                            )
                        }
                    }
                } else {
                    // Without hardware acceleration no listener is attached, and a_2.a is called
                    // at WARN level with no exception.
                    a_2.a(currentVitalInfo.b, InternalLogger.Level.WARN, b_2.MAINTAINER, g_2.g, null, false, 56)
                }
            }

            8 -> {
                // Holds the IOException message to report, or null when rendering finished.
                var currentVitalInfo: String? = null
                try {
                    // The PDF bytes in arg are written to a temporary file in owner's cache
                    // directory and then read back, because PdfRenderer needs a seekable
                    // ParcelFileDescriptor rather than a byte array.
                    File.createTempFile(
                        "printing",
                        null,
                        (owner as RasterJob).context
                            .cacheDir,
                    ).also {
                        val urls = arg as ByteArray
                        val pageRenderer1 = FileOutputStream(it)
                        pageRenderer1.write(urls)
                        pageRenderer1.close()
                        val socketFactory = FileInputStream(it)
                        try {
                            // If the PdfRenderer constructor throws, the duplicated descriptor is
                            // closed here, and the stream is closed by the outer finally.
                            val adapter = ParcelFileDescriptor.dup(socketFactory.fd)
                            val renderer = try {
                                PdfRenderer(adapter)
                            } catch (e: Exception) {
                                adapter.close()
                                throw e
                            }
                            try {
                                // The file can be unlinked once it is open, because the open
                                // descriptor keeps its contents readable. A failed delete is only
                                // logged.
                                if (!it.delete()) {
                                    Log.e("PDF", "Unable to delete temporary file")
                                }
                                // When payload is non-null it lists the page indexes to render in
                                // order, so [0, 2] renders the first and third pages. When it is
                                // null, pages 0 to pageCount - 1 are rendered.
                                val context =
                                    if (payload != null) (payload as ArrayList<*>).size else renderer.pageCount
                                val document = payload as ArrayList<Int>?
                                for (i in 0..<context) {
                                    val scaleX = (extra as Double)
                                    val urlLoader =
                                        renderer.openPage(if (document != null) document[i] else i)
                                    // Output size is the page size in points times the scale in
                                    // extra. A 612 by 792 page at scale 2.0 gives a 1224 by 1584
                                    // bitmap, with fractions cut off by toInt.
                                    val scaleY = scaleX * urlLoader.width
                                    val height = scaleX * urlLoader.height
                                    val streamReader = Bitmap.Config.ARGB_8888
                                    val builder = Matrix()
                                    builder.setScale(scaleX.toFloat(), scaleX.toFloat())
                                    var callback = Bitmap.createBitmap(
                                        scaleY.toInt(),
                                        height.toInt(), streamReader,
                                    )
                                    // The page is closed in finally because PdfRenderer allows
                                    // only one open page at a time.
                                    try {
                                        urlLoader.render(
                                            callback,
                                            null,
                                            builder,
                                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY,
                                        )
                                    } finally {
                                        urlLoader.close()
                                    }
                                    // ARGB_8888 uses 4 bytes per pixel, so the 1224 by 1584
                                    // example needs 7,755,264 bytes. The bitmap is recycled once
                                    // its pixels are copied.
                                    val forwardable =
                                        ByteBuffer.allocate(4 * scaleY.toInt() * height.toInt())
                                    callback.copyPixelsToBuffer(forwardable)
                                    callback.recycle()
                                    // Each page goes to the main thread as its own PageRasterTask
                                    // before the next page is rendered.
                                    Handler(
                                        Looper.getMainLooper(),
                                    ).post(
                                        PageRasterTask(
                                            owner as RasterJob, forwardable,
                                            scaleY.toInt(),
                                            height.toInt(),
                                        ),
                                    )
                                }
                            } finally {
                                renderer.close()
                            }
                        } finally {
                            socketFactory.close()
                            it.delete()
                        }
                    }
                } catch (exception: IOException) {
                    // Only IOException is caught here. Any other exception leaves run without
                    // posting the done task.
                    exception.printStackTrace()
                    currentVitalInfo = exception.message
                }
                // Posted to the same main looper after every page task, so it runs after them. It
                // carries null on success.
                Handler(
                    Looper.getMainLooper(),
                ).post(RasterDoneTask(owner as RasterJob, currentVitalInfo, 0))
            }

            // Casts owner's b to a CaptureCallback and calls it on the current thread with the
            // session, request and result from arg, payload and extra. Kinds 10 and 11 do the same
            // for progress and failure.
            9 -> ((owner as k_2).b as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                arg as CameraCaptureSession, payload as CaptureRequest, extra as TotalCaptureResult,
            )

            10 -> ((owner as k_2).b as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                arg as CameraCaptureSession, payload as CaptureRequest, extra as CaptureResult,
            )

            11 -> ((owner as k_2).b as CameraCaptureSession.CaptureCallback).onCaptureFailed(
                arg as CameraCaptureSession, payload as CaptureRequest, extra as CaptureFailure,
            )

            12 -> {

                // Because the rest sits in finally, the listener is notified and the count drops
                // even if flush or release throws.
                try {
                    (owner as AudioTrack).flush()
                    (owner as AudioTrack).release()
                } finally {
                    // The listener in arg is notified on payload's handler only when the listener
                    // is non-null and that handler's looper thread is alive.
                    if (arg != null && (payload as Handler).looper.thread.isAlive) {
                        (payload as Handler).post(
                            EventRunnable(
                                12,
                                arg as AudioListener,
                                extra as AudioTrackInfo?,
                            ),
                        )
                    }
                    // The decrement happens under releaseLock, and the call that brings the count
                    // to 0 shuts the executor down and clears the field. With 2 pending, the first
                    // call leaves the count at 1 and the executor running; the second stops it.
                    synchronized(AudioTrackSink.releaseLock) {
                        AudioTrackSink.pendingReleaseCount--
                        if (AudioTrackSink.pendingReleaseCount == 0) {
                            AudioTrackSink.releaseExecutor!!.shutdown()
                            AudioTrackSink.releaseExecutor = null
                        }
                    }
                }
            }

            else -> (owner as Scheduler).schedule(
                arg as ScheduledItem,
                payload as ExecutorService?,
                extra as PendingResult,
            )
        }
    }

}
