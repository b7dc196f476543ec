/*
 * Runs one of 29 tagged actions, or a default action, chosen by the integer a_4 given at
 * construction, using b and c as that action's inputs. Each branch casts b and c to the types it
 * expects, so whoever builds the instance must pair the tag with matching argument types, or run
 * throws ClassCastException. The branches cover removing camera session callbacks, completing
 * credential and task results, delivering scanner events and replies over channel sinks, reporting
 * print job outcomes, and installing an NTP-synced clock on the SDK core. The class keeps no state
 * of its own; results are written into the arguments or into shared static fields.
 */
package androidx.camera.video

import app.adapter.MultiAdapter
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.media.AudioManager
import android.print.PrintJob
import android.view.Surface
import androidx.camera.core.impl.SessionConfig
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.SpecialEffectsController
import async.ResumableTask
import async.ResumableTaskImpl
import async.TaskDispatcher
import batch.BatchDispatcher
import callbacks.SessionIdCallback
import camera.CaptureSessionBuilder
import clocks.TimeSource
import com.datadog.android.api.InternalLogger
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.rum.internal.domain.RumContext
import com.datadog.android.rum.internal.domain.scope.RumSessionScope
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import com.google.android.gms.tasks.TaskCompletionSource
import common.CacheBinding
import common.PrintResultCallback
import common.TaskGenerationId
import config.CoreConfigHolder
import controllers.StateController
import effects.PendingOperation
import encoding.EventEncoder
import app.channels.EventStreamHolder
import fonts.TypefaceReceiver
import foreground.ForegroundTask
import futures.CancelledState
import futures.MutableResult
import futures.ResultFuture
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.TimeUnit
import media.AudioTask
import messaging.CallResult
import models.DeviceEvent
import ntp.NtpConfig
import ntp.TrueTimeImpl
import ntpclock.SharedPrefsResponseCache
import ntpclock.SyncedClock
import ntpparams.NtpDefaults
import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter
import platform.SystemServices
import printing.PrintTask
import providers.ClockAdapter
import results.CameraStartResult
import scanner.AlreadyStartedException
import scanner.CameraOpenException
import scanner.DeviceEventHandler
import scanner.NoCameraException
import scanner.ScannerHandler
import sdkcore.RegisteredFeature
import sdkcore.SdkCoreState
import sdkcore.StartupTimeProvider
import sdkcore.SyncErrorMessage
import telemetry.CoreConfigurationEvent
import timesync.LoggingSyncListener
import timesync.NtpServer
import tracking.StateTracker
import update.UpdateService
import userinfo.UserInfo
import app.collection.IterableUtils
import app.collection.ListUtils
import utils.MapUtils
import work.TaskProcessor
import work.TaskWrapper

/** Runnable that performs one of several actions, selected by [a_4], on [b] and [c]. */
class J(@JvmField val a_4: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    /**
     * Any tag outside 0 to 28 falls to the final branch, which treats b as an async processor and
     * c as a counter whose total count it starts.
     */
    override fun run() {
        when (this.a_4) {
            0 -> {
                // The same callback object is removed from both the capture config's callback list
                // and the session callback list, so it gets neither kind of event afterwards;
                // ArrayList.remove does nothing when the object is absent.
                val callback = b as K_2
                val builder: CaptureSessionBuilder = c as SessionConfig.Builder
                (builder.captureConfig.callbacks as ArrayList<Any?>).remove(callback)
                builder.sessionCallbacks.remove(callback)
            }
            1 -> {
                val holder: q_2 = (b as T_2).h
                val surface = c as Surface
                holder.a.C(surface)
            }
            2 -> {
                (b as androidx.credentials.playservices.controllers.GetRestoreCredential.d_2).e()
                    .onResult(c as GetCredentialResponse)
            }
            3 -> {
                (b as androidx.credentials.e).m(c as GetCredentialException)
            }
            4 -> {
                val taskCompletionSource = c as TaskCompletionSource<Any?>
                val updateService = b as UpdateService
                // load runs on this thread, and its outcome settles the task: a returned value
                // completes it, while any Exception thrown by load fails the task instead of
                // escaping run.
                try {
                    taskCompletionSource.setResult(updateService.load())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            // The task resumes on the given dispatcher with Unit as its resume value.
            5 -> {
                ((b as ResumableTask) as ResumableTaskImpl).resumeOn(c as TaskDispatcher, Unit)
            }
            6 -> {
                val controller: SpecialEffectsController = b as androidx.fragment.app.b_2
                val operation = c as PendingOperation
                controller.a(operation)
            }
            7 -> {
                val generationId = c as TaskGenerationId
                (b as TaskProcessor).onTaskExecuted(generationId, false)
            }
            8 -> {
                val wrapper = b as TaskWrapper
                val future: ResultFuture = c as MutableResult
                // The linked result is cancelled only when the wrapper's own future is already
                // cancelled; otherwise it is left untouched.
                if (wrapper.resultFuture.value is CancelledState) {
                    future.cancel(true)
                }
            }
            9 -> {
                (b as BatchDispatcher).listener.deliver(c as ArrayList<*>)
            }
            10 -> {
                val taskCompletionSource = c as TaskCompletionSource<Any?>
                val registeredListeners = io.flutter.plugins.firebase.auth.d_2.i
                val auth = b as io.flutter.plugins.firebase.auth.d_2
                // c() runs first, and the static registry is cleared and the task completed with
                // null only if c() returns without throwing. A failure leaves the registry as it
                // was and fails the task with that exception.
                try {
                    auth.c()
                    io.flutter.plugins.firebase.auth.d_2.i.clear()
                    taskCompletionSource.setResult(null)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            11 -> {
                val controllers = b as List<*>
                val tracker = c as StateTracker
                // Each controller reads the tracker's current state again, stores it as its latest
                // value and only then calls its callback, so a callback that reads latestValue
                // sees the new state. An empty list does nothing.
                for (item in controllers) {
                    val controller = item as StateController
                    val state = tracker.currentState
                    controller.latestValue = state
                    controller.notifyCallback(controller.callback, state)
                }
            }
            12 -> {
                val sink = (b as EventStreamHolder).sink
                // The event is dropped while no sink is attached.
                if (sink != null) {
                    sink.emit(c)
                }
            }
            13 -> {
                val sink = (b as EventStreamHolder).sink
                if (sink != null) {
                    // The error message is c, which may be null; it is sent with the fixed barcode
                    // error code and no details.
                    sink.emitError("MOBILE_SCANNER_BARCODE_ERROR", c as String?, null)
                }
            }
            14 -> {
                val sink = (b as DeviceEventHandler).sink
                if (sink != null) {
                    // The device event is encoded before emission, so the sink receives the
                    // encoded form and not the object itself.
                    sink.emit(EventEncoder.encode(c as DeviceEvent))
                }
            }
            15 -> {
                val handler = b as ScannerHandler
                // The pending result is cleared even when it was already null, so each pending
                // call is answered at most once and a later error finds nothing to reply to.
                val pendingResult = handler.pendingResult
                if (pendingResult != null) {
                    pendingResult.replyError("MOBILE_SCANNER_BARCODE_ERROR", c as String?, null)
                }
                handler.pendingResult = null
            }
            16 -> {
                val callResult = b as CallResult
                val startResult = c as CameraStartResult
                // Builds an eight-entry reply map in which size is a nested two-entry map. For
                // example, a start result with width 1280 and height 720 yields size = {width:
                // 1280, height: 720} next to textureId and the other six fields.
                val pairs = arrayOfNulls<Pair<String, Any?>>(8)
                val sizePairs = arrayOfNulls<Pair<String, Any?>>(2)
                sizePairs[0] = Pair("width", startResult.width)
                sizePairs[1] = Pair("height", startResult.height)
                pairs[0] = Pair("textureId", startResult.textureId)
                pairs[1] = Pair("size", MapUtils.mapOfPairs(sizePairs))
                pairs[2] = Pair("naturalDeviceOrientation", startResult.naturalDeviceOrientation)
                pairs[3] = Pair("handlesCropAndRotation", startResult.handlesCropAndRotation)
                pairs[4] = Pair("sensorOrientation", startResult.sensorOrientation)
                pairs[5] = Pair("currentTorchState", startResult.currentTorchState)
                pairs[6] = Pair("numberOfCameras", startResult.numberOfCameras)
                pairs[7] = Pair("cameraDirection", startResult.cameraDirection)
                callResult.reply(MapUtils.mapOfPairs(pairs))
            }
            17 -> {
                val exception = b as Exception
                val callResult = c as CallResult
                // Checks run in order, so each known exception type gets its own error code and
                // message, and any other exception gets the generic code.
                if (exception is AlreadyStartedException) {
                    callResult.replyError("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null)
                } else if (exception is CameraOpenException) {
                    callResult.replyError("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null)
                } else if (exception is NoCameraException) {
                    callResult.replyError("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null)
                } else {
                    callResult.replyError("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
                }
            }
            18 -> {
                val handler = b as ScannerHandler
                // As in the error branch, the pending result is answered with a name and data map
                // and then cleared, so a second barcode list finds no result and is not sent.
                val pendingResult = handler.pendingResult
                if (pendingResult != null) {
                    pendingResult.reply(MapUtils.mapOfPairs(arrayOf(Pair("name", "barcode"), Pair("data", c as List<*>))))
                }
                handler.pendingResult = null
            }
            19 -> {
                val printTask = b as PrintTask
                // A missing print job is treated as the failed state, so it reports failure with
                // the message Unable to print.
                val printJob: PrintJob? = printTask.printJob
                // PrintJobInfo states: 5 completed, 6 failed, 7 canceled
                val state = if (printJob == null) 6 else printJob.info.state
                // The one-element running flag is cleared only for the three terminal states. For
                // any other state the callback is not called and the flag is left as it was.
                val running = c as BooleanArray
                val callback: PrintResultCallback = printTask.callback
                if (state == 5) {
                    callback.onPrintFinished(printTask, true, null)
                    running[0] = false
                } else if (state == 7) {
                    callback.onPrintFinished(printTask, false, null)
                    running[0] = false
                } else if (state == 6) {
                    callback.onPrintFinished(printTask, false, "Unable to print")
                    running[0] = false
                }
            }
            20 -> {
                val printTask = b as PrintTask
                val printJob: PrintJob? = printTask.printJob
                // completed is true only when a print job exists and reports itself completed. The
                // exception's message, which may be null, is passed as the error text.
                val completed = printJob != null && printJob.isCompleted
                val message = (c as Exception).message
                printTask.callback.onPrintFinished(printTask, completed, message)
            }
            21 -> {
                (b as TypefaceReceiver).deliver(c as Typeface)
            }
            22 -> {
                // The audio manager is stored in the shared SystemServices field before the task
                // starts. getSystemService may return null, and that null is stored as it is.
                SystemServices.audioManager = (b as Context).getSystemService("audio") as AudioManager?
                (c as AudioTask).start()
            }
            23 -> {
                val foregroundTask = b as ForegroundTask
                val future = c as MutableResult
                // The worker is asked for foreground info only when the foreground task is not
                // cancelled. A cancelled task cancels the result instead.
                if (foregroundTask.future.value is CancelledState) {
                    future.cancel(true)
                } else {
                    future.completeWith(foregroundTask.worker.requestForegroundInfo())
                }
            }
            24 -> {
                val coreState = b as SdkCoreState
                var context = c as Context
                // Device-protected storage is preferred so the preferences below can be read
                // before the user unlocks the device. If that context cannot be created, the
                // original context is kept.
                val protectedContext = context.createDeviceProtectedStorageContext()
                if (protectedContext != null) {
                    context = protectedContext
                }
                val servers: Iterable<NtpServer> =
                    ListUtils.toList(arrayOf(NtpServer.NTP_0, NtpServer.NTP_1, NtpServer.NTP_2, NtpServer.NTP_3))
                // The four server hosts are copied into a string list; the value from
                // sizeOrDefault only sets the list's initial capacity.
                val hosts = ArrayList<String>(IterableUtils.sizeOrDefault(servers, 10))
                for (server in servers) {
                    hosts.add(server.host())
                }
                // The cache expiry is 30 minutes (1,800,000 ms) and the minimum wait between syncs
                // is 5 minutes (300,000 ms); both are passed to TrueTimeImpl.
                val cacheExpirationMs = TimeUnit.MINUTES.toMillis(30L)
                val minWaitBetweenSyncMs = TimeUnit.MINUTES.toMillis(5L)
                val internalLogger: InternalLogger = coreState.logger
                val syncListener = LoggingSyncListener(internalLogger)
                val timeoutMs = NtpDefaults.timeoutMs
                val maxResponseTimeMs = NtpDefaults.maxResponseTimeMs
                val timeSource = TimeSource(8)
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
                val responseCache = SharedPrefsResponseCache(sharedPreferences)
                // One timeSource instance is shared by the adapter, the cache binding,
                // TrueTimeImpl and the synced clock.
                val trueTimeImpl = TrueTimeImpl(
                    MultiAdapter(timeSource, NtpConfig(), NtpConfig()),
                    timeSource,
                    CacheBinding(10, responseCache, timeSource, false),
                    syncListener,
                    hosts,
                    timeoutMs,
                    minWaitBetweenSyncMs,
                    cacheExpirationMs,
                    maxResponseTimeMs
                )
                val syncedClock = SyncedClock(trueTimeImpl, timeSource)
                // An initial sync is attempted unless the static skip flag is set. An
                // IllegalStateException from it is logged at ERROR for maintainers and does not
                // stop setup, so the clock is still installed; other exceptions propagate.
                if (!SdkCoreState.skipInitialSync) {
                    try {
                        trueTimeImpl.sync()
                    } catch (e: IllegalStateException) {
                        com.datadog.android.api.a_2.a(
                            coreState.logger,
                            InternalLogger.Level.ERROR,
                            com.datadog.android.api.b_2.MAINTAINER,
                            SyncErrorMessage.instance,
                            e,
                            false,
                            48
                        )
                    }
                }
                // Both core fields are assigned only after the clock is built and the optional
                // sync has run, and both are backed by the same synced clock.
                coreState.timeProvider = ClockAdapter(syncedClock, 2)
                coreState.clock = syncedClock
            }
            25 -> {
                val userInfo: UserInfo = (b as StartupTimeProvider).coreState().userInfo
                // A null UUID sets the user id to null; otherwise its string form is used.
                val uuid = c as UUID?
                userInfo.setUserId(if (uuid != null) uuid.toString() else null)
            }
            26 -> {
                val feature = (b as StartupTimeProvider).getFeature("rum")
                // If no feature named rum is registered, no configuration event is sent.
                if (feature != null) {
                    val holder = c as CoreConfigHolder
                    val core: Configuration.Core = holder.core
                    (feature as RegisteredFeature).sendEvent(
                        CoreConfigurationEvent(holder.enabled, core.c.a(), core.d.a(), core.e != null, false, core.h.a())
                    )
                }
            }
            27 -> {
                // The session id stays null when there is no active scope, when the session is
                // NOT_TRACKED, or when its id equals RumContext.NULL_UUID. The callback is invoked
                // in every case, possibly with null.
                var sessionId: String? = null
                val scope = (b as DatadogRumMonitor).g.f()
                if (scope != null) {
                    val rumContext: RumContext = scope.e()
                    if (rumContext.h != RumSessionScope.State.NOT_TRACKED) {
                        val nullUuid = RumContext.NULL_UUID
                        val id = rumContext.b
                        if (id != nullUuid) {
                            sessionId = id
                        }
                    }
                }
                (c as SessionIdCallback).invoke(sessionId)
            }
            28 -> {
                // Copies the whole input stream into the process's standard input and closes both
                // streams, even if the copy fails. An IOException ends the copy without being
                // reported.
                try { (c as InputStream).use { input -> (b as Process).outputStream.use { input.copyTo(it) } } } catch (e: java.io.IOException) {}
            }
            else -> {
                (b as AsyncProcessor).run { (c as TotalCounter).startTotalCount() }
            }
        }
    }
}
