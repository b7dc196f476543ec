/*
 * Bundles up to three untyped arguments and an integer selector into one Runnable, so work can be
 * posted to executors, handlers and futures without a separate class for each callback. run()
 * casts the arguments back to the types the chosen branch expects. Values 0 through 28 each have
 * their own branch, and any other value falls into the final branch. Five secondary constructors
 * fix the selector for common argument shapes, and two of them drop a parameter. Instances share
 * no state; callers must put each argument in the slot the branch casts, or run() throws
 * ClassCastException.
 */
package app.tasks

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.Rational
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.SessionConfig.Builder
import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk

import audio.AudioCallbackHolder
import audio.AudioStreamHolder
import audio.RecordingCallback
import auth.TokenResult
import authimpl.UserImpl
import callbacks.NotifyFunction
import cameracore.CameraException
import cameracore.MeteringAction
import cameracore.OperationCancelled
import cameracore.VideoSurfaceRequest
import capture.SessionCallbackAdapter
import checks.Checks
import collect.Lists
import common.CommonUtils
import compat.AudioRecordCompat
import concurrent.ResultCompleter
import core.AppHandle
import emoji.FontLoaderFactory
import emoji.FontMetadataLoader
import emoji.LoadCallback
import emoji.MetadataLoader
import encoder.ConfigBuilder
import encoder.DataSpaceInfo
import encoder.EncoderConfig
import encoder.EncoderFailure
import encoder.EncoderInputCallback
import encoder.EncoderListener
import encoder.EncoderState
import encoder.ListenerTask
import encoder.MediaEncoder
import encoder.ObservableState
import encoder.SurfaceInput
import encoderconfig.DefaultConfigSupplier
import encoderconfig.EncoderConfigs
import errors.ErrorFactory
import firebasecore.AppMessage
import firebasecore.CorePlugin
import firebasecore.Reply
import fragments.TransitionEffect
import futures.FailedFuture
import futures.FutureUtils
import handlers.SessionCallback
import helpers.Helpers
import messaging.IntentWorker
import messaging.MethodChannelBridge
import offscreen.ExecutorSessionOwner
import pluginutil.SharedUtils
import quirks.QuirkRegistry
import render.OutputTarget
import render.SessionOwner
import runnables.DeliveryTask
import scheduling.AudioRecordCallback
import session.SessionEntry
import session.SessionState
import session.SessionUpdate
import settings.DataCollectionSettings
import stream.StreamCallback
import app.ralbedor.AudioErrorCallback
import support.EntryDispatcher
import support.FutureCallbackTask
import support.LoadOutcome
import tracking.ChangeNotifier
import transportcct.EventDecorator
import transportevents.EventContext
import transportevents.EventPayload
import transportscheduler.EventScheduler
import transportstore.GuardExecutor
import webview.ProxyRegistrar
import webview.ResultReplyHandler
import webview.WebViewClientProxy

import com.eyedeadevelopment.fluttertts.FlutterTtsPlugin
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.auth.FirebaseAuth

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.functions.Function2

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser

/**
 * Runnable that performs one of several small tasks, selected by [taskId],
 * on up to three captured arguments.
 */
class DispatchingRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskId: Int
) : Runnable {

    /**
     * Fixes selector 5, whose branch configures the owner's processor for the dynamic range and
     * then completes the completer.
     */
    constructor(owner: SessionOwner?, dynamicRange: DynamicRange?, completer: ResultCompleter?) :
        this(owner, dynamicRange, completer, 5)

    /**
     * Same shape as the selector 5 constructor, but for ExecutorSessionOwner; it fixes selector
     * 10, which runs the identical configure-and-complete steps.
     */
    constructor(owner: ExecutorSessionOwner?, dynamicRange: DynamicRange?, completer: ResultCompleter?) :
        this(owner, dynamicRange, completer, 10)

    /**
     * The replyHandler parameter is not stored anywhere. The payload takes the third slot, which
     * is where branch 14 casts it to EventPayload.
     */
    constructor(
        scheduler: EventScheduler?,
        event: EventContext?,
        replyHandler: ResultReplyHandler?,
        payload: EventPayload?
    ) : this(scheduler, event, payload, 14)

    /**
     * The integer code is not kept. Only message and cause reach branch 15, which wraps them in an
     * EncoderFailure.
     */
    constructor(listener: EncoderListener?, code: Int, message: String?, cause: Throwable?) :
        this(listener, message, cause, 15)

    /**
     * Fixes selector 27. The branch reads the table set and change function from the second and
     * third slots.
     */
    constructor(notifier: ChangeNotifier?, tables: Set<*>?, onChanged: Function2<*, *, *>?) :
        this(notifier, tables, onChanged, 27)

    /**
     * Selects the branch by taskId on the calling thread. Anything outside 0 to 28, including
     * negative values, reaches the final else branch.
     */
    override fun run() {
        when (taskId) {
            // Reports exactly one outcome to the listener. A non-null error wins, so when both an
            // error and a list are present only onError is called.
            0 -> {
                // A null here is the success signal, not a missing argument.
                val error = firstArg as CameraException?
                val callback = secondArg as LoadFailureHandler
                if (error != null) {
                    callback.listener.onError(error)
                } else {
                    // The list is passed through unchanged, so the listener may receive null.
                    callback.listener.onResult(thirdArg as List<*>?)
                }
            }
            // Picks the first camera info whose e() result equals cameraId and passes the observer
            // to j() on it. If nothing matches, nothing happens. An IllegalArgumentException
            // raised by that chain is caught and ignored, so this runnable does not fail.
            1 -> {
                // Every element must be a CameraInfoInternal. Otherwise the cast inside the
                // predicate throws ClassCastException, which the catch below does not handle.
                val cameraInfos = firstArg as ArrayList<*>
                val observer = secondArg as androidx.lifecycle.B_2
                val cameraId = thirdArg as String?
                try {
                    val info = cameraInfos.firstOrNull { candidate ->
                        (candidate as CameraInfoInternal).e() == cameraId
                    } as CameraInfoInternal?
                    info?.j()?.j(observer)
                } catch (e: IllegalArgumentException) {
                }
            }
            // Writes the result string into the SessionState, then stores the entry's payload
            // under the entry id and marks the manager dirty. The payload is stored only when it
            // is non-null.
            2 -> {
                val fcmReceiver = firstArg as SessionUpdate
                val result = secondArg as String?
                val fcmService = fcmReceiver.host
                val fcmImpl = fcmService.target as SessionState
                fcmImpl.value = result
                val fcmIntent = thirdArg as SessionEntry
                val notification = fcmIntent.payload()
                val manager = fcmImpl.manager
                if (notification != null) {
                    manager.registry.payloads.entries.put(fcmIntent.id(), notification)
                    manager.dirty = true
                }
                // refresh runs whether or not a payload was stored, so a null payload still
                // triggers it after value is updated.
                manager.refresh()
            }
            // Builds an AppMessage describing the app handle and completes the task with it.
            // firstArg is not used. Any Exception raised along the way, including the explicit
            // null checks below, becomes the completer's exception instead of escaping run().
            3 -> {
                val call = secondArg as AppHandle
                val completer = thirdArg as TaskCompletionSource<Any?>
                try {
                    // Each read of the handle is preceded by ensureAlive. If the app is deleted
                    // partway through, a later check throws and the completer receives that
                    // exception.
                    call.ensureAlive()
                    val appName = call.name
                    call.ensureAlive()
                    val appOptions = CorePlugin.toOptionsMessage(call.options)
                    call.ensureAlive()
                    val collectionSettings = call.dataCollection.get() as DataCollectionSettings
                    // enabled is read while holding the settings object's monitor.
                    val autoDataCollectionEnabled = synchronized(collectionSettings) {
                        collectionSettings.enabled
                    }
                    // Tasks.await blocks until the plugin-constants task finishes. Called on the
                    // main thread it throws IllegalStateException, which the catch turns into a
                    // failed completer.
                    val pluginConstants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(call))
                    val message = AppMessage()
                    // The non-null checks run after the await. A null name is therefore reported
                    // only once the plugin constants have been fetched.
                    if (appName == null) {
                        throw IllegalStateException("Nonnull field \"name\" is null.")
                    }
                    message.name = appName
                    message.options = appOptions
                    message.automaticDataCollectionEnabled = autoDataCollectionEnabled
                    if (pluginConstants == null) {
                        throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
                    }
                    message.pluginConstants = pluginConstants
                    completer.setResult(message)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            // Sends the method name in secondArg with the Serializable arguments in thirdArg
            // through the plugin's b field. No reply callback is passed. If that field is null,
            // nothing is sent and no error is raised.
            4 -> {
                val plugin = firstArg as FlutterTtsPlugin
                val channel = plugin.b
                if (channel != null) {
                    channel.send(secondArg as String?, thirdArg as Serializable?, null)
                }
            }
            // Only RuntimeException from configure is routed to the completer. The completer is
            // set to null only after configure returns normally.
            5 -> {
                val dynamicRange = secondArg as DynamicRange?
                val callback = thirdArg as ResultCompleter
                val owner = firstArg as SessionOwner
                try {
                    owner.processor.configure(dynamicRange)
                    callback.set(null)
                } catch (e: RuntimeException) {
                    callback.setException(e)
                }
            }
            // Runs exactly one of the two runnables, synchronously on this thread, depending on
            // whether the owner is active at the moment of the call.
            6 -> {
                val owner = firstArg as SessionOwner
                if (owner.active) {
                    (secondArg as Runnable).run()
                } else {
                    (thirdArg as Runnable).run()
                }
            }
            // Forwards the output target and the entry to dispatch. Either may be null.
            7 -> {
                val googleSignInService = firstArg as EntryDispatcher
                googleSignInService.dispatch(
                    secondArg as OutputTarget?,
                    thirdArg as Map.Entry<*, *>?
                )
            }
            // Forwards a client-certificate request to the Dart side over a pigeon message
            // channel. The message is sent only if the proxy itself, not the WebView, is
            // registered in the instance manager.
            8 -> {
                val reply = NotifyFunction(12)
                val clientReceiver = firstArg as WebViewClientProxy
                val client = clientReceiver.api
                val view = secondArg as WebView
                val request = thirdArg as ClientCertRequest
                val api = client.a
                val instance = clientReceiver
                if (!(api as ProxyRegistrar).instanceManager.containsInstance(instance)) {
                    ErrorFactory.create(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    // The channel name must match the one the Dart side listens on. The arguments
                    // go in the order proxy, view, request.
                    MethodChannelBridge(
                        api.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                        api.codec(),
                        null
                    ).send(
                        Lists.of(clientReceiver, view, request),
                        ResultReplyHandler(7, reply)
                    )
                }
            }
            // Same pattern as branch 8, for the requestLoading callback with a WebResourceRequest.
            // It uses a different ResultReplyHandler selector and the same registration check.
            9 -> {
                val reply = NotifyFunction(12)
                val clientReceiver = firstArg as WebViewClientProxy
                val client = clientReceiver.api
                val view = secondArg as WebView
                val request = thirdArg as WebResourceRequest
                val api = client.a
                if (!(api as ProxyRegistrar).instanceManager.containsInstance(clientReceiver)) {
                    ErrorFactory.create(
                        "missing-instance-error",
                        "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    MethodChannelBridge(
                        api.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                        api.codec(),
                        null
                    ).send(
                        Lists.of(clientReceiver, view, request),
                        ResultReplyHandler(2, reply)
                    )
                }
            }
            // Mirrors branch 5 for ExecutorSessionOwner: a RuntimeException from configure fails
            // the completer, and success completes it with null.
            10 -> {
                val dynamicRange = secondArg as DynamicRange?
                val callback = thirdArg as ResultCompleter
                val owner = firstArg as ExecutorSessionOwner
                try {
                    owner.processor.configure(dynamicRange)
                    callback.set(null)
                } catch (e: RuntimeException) {
                    callback.setException(e)
                }
            }
            // Mirrors branch 6: the owner's active flag decides which of the two runnables runs
            // here.
            11 -> {
                val owner = firstArg as ExecutorSessionOwner
                if (owner.active) {
                    (secondArg as Runnable).run()
                } else {
                    (thirdArg as Runnable).run()
                }
            }
            // Registers the audio callback pair only while the holder's state has ordinal 0.
            // Ordinals 1 and 2 throw AssertionError. Any other ordinal, say 3, neither stores the
            // callbacks nor throws.
            12 -> {
                val holder = firstArg as AudioCallbackHolder
                val ordinal = holder.state.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    // Both fields are assigned together, so the executor and callback stay paired.
                    holder.callbackExecutor = secondArg as AudioRecordCallback?
                    holder.callback = thirdArg as AudioErrorCallback?
                }
            }
            // Replaces the stream callback and its executor. The stream must not be started or
            // released yet.
            13 -> {
                val record = firstArg as AudioStreamHolder
                val buffer = secondArg as StreamCallback?
                val callback = thirdArg as AudioRecordCallback?
                val internal = record.stream
                // The condition is true only while started is false, so a started stream fails
                // this check before any field changes.
                Checks.checkState(
                    "AudioStream can not be started when setCallback.",
                    !internal.started.get()
                )
                internal.checkNotReleased()
                internal.streamCallback = buffer
                internal.callbackExecutor = callback
                // Below API 29 only the two fields are updated and no platform recording callback
                // is registered.
                if (Build.VERSION.SDK_INT >= 29) {
                    // Unregistering first keeps the same RecordingCallback from staying registered
                    // under the old executor when it is registered again with the new one.
                    internal.recordingCallback?.let { AudioRecordCompat.unregisterCallback(internal.audioRecord, it) }
                    // The RecordingCallback is created once and then reused across later calls.
                    if (internal.recordingCallback == null) {
                        internal.recordingCallback = RecordingCallback(internal)
                    }
                    AudioRecordCompat.registerCallback(internal.audioRecord, callback, internal.recordingCallback)
                }
            }
            // Looks up the transport backend by the event's backend name. If it is missing, a
            // warning is logged and nothing is scheduled. Otherwise the payload is decorated and
            // DelegatingTask selector 4 runs inside the guard's runCritical. Any Exception is
            // logged, not rethrown.
            14 -> {
                val scheduler = firstArg as EventScheduler
                val event = secondArg as EventContext
                val transportName = event.backendName
                val payload = thirdArg as EventPayload?
                val log = EventScheduler.LOG
                try {
                    val backend = scheduler.backendRegistry.get(transportName)
                    if (backend == null) {
                        val message = "Transport backend '$transportName' is not registered"
                        log.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        // The payload may be null and is passed to decorate as is.
                        val eventData = (backend as EventDecorator).decorate(payload)
                        (scheduler.guard as GuardExecutor).runCritical(DelegatingTask(scheduler, event, eventData, 4))
                    }
                } catch (e: Exception) {
                    log.warning("Error scheduling event ${e.message}")
                }
            }
            // The listener receives a new EncoderFailure built from the message and cause captured
            // at construction.
            15 -> {
                val cause = EncoderFailure(secondArg as String?, thirdArg as Throwable?)
                (firstArg as EncoderListener).onEncodeError(cause)
            }
            // Stops or flushes the codec unless it is in ERROR, runs the stop callback, then moves
            // to the next state. PENDING_RELEASE releases the codec. Every other state ends
            // CONFIGURED and is restarted if a start was pending. For example,
            // PENDING_START_PAUSED leads to startInternal followed by pauseInternal.
            16 -> {
                val codec = firstArg as MediaEncoder
                val buffersToQueue = secondArg as ArrayList<*>
                val onCodecStopped = thirdArg as Runnable
                // In ERROR the codec is not touched, but the callback and state transition below
                // still run.
                if (codec.state != EncoderState.ERROR) {
                    if (!buffersToQueue.isEmpty()) {
                        Helpers.debug(codec.tag, "encoded data and input buffers are returned")
                    }
                    // A null quirk lookup means the device does not have the surface-removal
                    // quirk. Only then, with surface input and a source that has not stopped, may
                    // the codec be flushed instead of stopped.
                    if (codec.input is SurfaceInput && !codec.sourceStopped &&
                        QuirkRegistry.quirks.get(
                            StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java
                        ) == null
                    ) {
                        if (codec.stopInsteadOfFlush) {
                            Helpers.debug(codec.tag, "mMediaCodec.stop()")
                            codec.mediaCodec.stop()
                        } else {
                            Helpers.debug(codec.tag, "mMediaCodec.flush()")
                            codec.mediaCodec.flush()
                        }
                        // The flag is set only on this path. The else branch leaves it at its
                        // previous value, which decides whether reset runs below.
                        codec.stoppedOrFlushed = true
                    } else {
                        Helpers.debug(codec.tag, "mMediaCodec.stop()")
                        codec.mediaCodec.stop()
                    }
                }
                // The callback runs before the state is read, so any state change it makes decides
                // the branch below.
                onCodecStopped.run()
                val previousState = codec.state
                when (previousState) {
                    EncoderState.PENDING_RELEASE -> {
                        codec.releaseInternal()
                    }
                    else -> {
                        if (!codec.stoppedOrFlushed) {
                            // reset is skipped when the codec was already stopped or flushed on
                            // the surface-input path.
                            codec.reset()
                        }
                        codec.setState(EncoderState.CONFIGURED)
                        if (previousState == EncoderState.PENDING_START || previousState == EncoderState.PENDING_START_PAUSED) {
                            codec.startInternal()
                            if (previousState == EncoderState.PENDING_START_PAUSED) {
                                codec.pauseInternal()
                            }
                        }
                    }
                }
            }
            // Registers the observer with its executor, then immediately posts the current state
            // to it. A new observer therefore sees the present value without waiting for a change.
            17 -> {
                val adapter = firstArg as ObservableState
                val callback = secondArg as StateObserver
                val executor = thirdArg as Executor
                adapter.observers.put(callback, executor)
                executor.execute(DeliveryTask(10, callback, adapter.currentState))
            }
            // Does nothing if the owner is in ERROR. A null callback or executor throws
            // NullPointerException, which the catch does not handle.
            18 -> {
                val codec = firstArg as EncoderInputCallback
                val executor = secondArg as Executor?
                val callback = thirdArg as EncoderListener?
                if (codec.owner.state != EncoderState.ERROR) {
                    try {
                        Objects.requireNonNull(callback)
                        executor!!.execute(ListenerTask(callback, 1))
                    } catch (e: RejectedExecutionException) {
                        // A rejected post is logged with the owner's tag instead of being
                        // propagated.
                        Helpers.warnWithCause(e, codec.owner.tag, "Unable to post to the supplied executor.")
                    }
                }
            }
            // Builds the font configuration from the context, hands the loader executor to the
            // metadata loader and starts loading with a callback bound to the outcome consumer.
            19 -> {
                val emojiLoader = firstArg as FontLoaderFactory
                val outcomeConsumer = secondArg as LoadOutcome
                val loaderExecutor = thirdArg as ThreadPoolExecutor
                // Any Throwable, including the missing-provider RuntimeException, fails the
                // consumer and shuts down the executor. On success the executor stays running.
                try {
                    val metaData = SharedUtils.createFontConfig(emojiLoader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val strategy = metaData.loader as FontMetadataLoader
                    // The executor is assigned while holding the loader's lock.
                    synchronized(strategy.lock) {
                        strategy.executor = loaderExecutor
                    }
                    (metaData.loader as MetadataLoader).load(LoadCallback(outcomeConsumer, loaderExecutor))
                } catch (t: Throwable) {
                    outcomeConsumer.fail(t)
                    loaderExecutor.shutdown()
                }
            }
            // Computes a wall-clock deadline three seconds ahead, for example now = 1,000,000 ms
            // gives 1,003,000 ms. It passes the deadline with the reference's current value, which
            // may be null, to task.d.a. The completer is then set immediately, without waiting on
            // that call.
            20 -> {
                val task = firstArg as androidx.camera.camera2.internal.S_2
                Helpers.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                val timeoutAt = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(3L)
                val callback = (secondArg as AtomicReference<*>).get() as androidx.camera.camera2.internal.Q_2?
                task.d.a(timeoutAt, callback)
                (thirdArg as ResultCompleter).set(null)
            }
            // Starts a focus-and-metering request. If the d flag is false, the completer fails
            // with OperationCancelled. Otherwise AF, AE and AWB points are turned into regions,
            // and a request that yields no regions at all is rejected.
            21 -> {
                val focusAndMetering = firstArg as androidx.camera.camera2.internal.u0_2
                val completer = secondArg as ResultCompleter
                val action = thirdArg as MeteringAction
                if (!focusAndMetering.d) {
                    completer.setException(OperationCancelled("Camera is not active."))
                } else {
                    val sensorRect = (focusAndMetering.a.i.f as androidx.camera.camera2.internal.T0_2).s()
                    // The default ratio is e when set. Otherwise it comes from the sensor
                    // rectangle, so a 4000 by 3000 rectangle gives Rational(4000, 3000).
                    val defaultRatio = if (focusAndMetering.e != null) {
                        focusAndMetering.e
                    } else {
                        val rect = (focusAndMetering.a.i.f as androidx.camera.camera2.internal.T0_2).s()
                        Rational(rect.width(), rect.height())
                    }
                    // Each of the three calls passes its point list, the camera's region limit for
                    // that mode, the shared ratio, the sensor rectangle and a mode value. A
                    // missing characteristic yields a limit of 0.
                    val afRegions = focusAndMetering.d(
                        action.afPoints,
                        focusAndMetering.a.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int? ?: 0,
                        defaultRatio,
                        sensorRect,
                        1
                    )
                    val aeRegions = focusAndMetering.d(
                        action.aePoints,
                        focusAndMetering.a.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int? ?: 0,
                        defaultRatio,
                        sensorRect,
                        2
                    )
                    val awbRegions = focusAndMetering.d(
                        action.awbPoints,
                        focusAndMetering.a.e.a(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int? ?: 0,
                        defaultRatio,
                        sensorRect,
                        4
                    )
                    // If all three lists are empty, the completer fails and no earlier state is
                    // modified.
                    if (afRegions.isEmpty() && aeRegions.isEmpty() && awbRegions.isEmpty()) {
                        completer.setException(
                            IllegalArgumentException(
                                "None of the specified AF/AE/AWB MeteringPoints is supported on this camera."
                            )
                        )
                    } else {
                        // Before installing the new request, the earlier one is torn down.
                        // Listeners o and p are passed to a.C, the pending t and u completers are
                        // failed with OperationCancelled and cleared, and the i future is
                        // cancelled.
                        focusAndMetering.a.C(focusAndMetering.o)
                        focusAndMetering.t?.let { prev ->
                            prev.setException(OperationCancelled("Cancelled by another startFocusAndMetering()"))
                            focusAndMetering.t = null
                        }
                        focusAndMetering.a.C(focusAndMetering.p)
                        focusAndMetering.u?.let { prev ->
                            prev.setException(OperationCancelled("Cancelled by another startFocusAndMetering()"))
                            focusAndMetering.u = null
                        }
                        focusAndMetering.i?.let { prev ->
                            prev.cancel(true)
                            focusAndMetering.i = null
                        }
                        // The new completer is stored in t so that a later call can fail it the
                        // same way.
                        focusAndMetering.t = completer
                        val afArray = afRegions.toTypedArray()
                        val aeArray = aeRegions.toTypedArray()
                        val awbArray = awbRegions.toTypedArray()
                        focusAndMetering.a.C(focusAndMetering.o)
                        focusAndMetering.i?.let { prev ->
                            prev.cancel(true)
                            focusAndMetering.i = null
                        }
                        focusAndMetering.j?.let { prev ->
                            prev.cancel(true)
                            focusAndMetering.j = null
                        }
                        focusAndMetering.q = afArray
                        focusAndMetering.r_3 = aeArray
                        focusAndMetering.s = awbArray
                        // The trigger path is taken when at least one AF region exists. For
                        // example, two AF regions set g true and l false and call f(true). With
                        // zero AF regions, g is false and l is true, and f is not called.
                        val afTriggerNeeded = afArray.size > 0
                        val callbackId: Long
                        if (afTriggerNeeded) {
                            focusAndMetering.g = true
                            focusAndMetering.l = false
                            focusAndMetering.m = false
                            callbackId = focusAndMetering.a.G()
                            focusAndMetering.f(true)
                        } else {
                            focusAndMetering.g = false
                            focusAndMetering.l = true
                            focusAndMetering.m = false
                            callbackId = focusAndMetering.a.G()
                        }
                        // The counter h restarts at 0 for every new request.
                        focusAndMetering.h = 0
                        val autoFocusEnabled =
                            focusAndMetering.a.x(1) == 1
                        val meteringCallback = androidx.camera.camera2.internal.o0_2(focusAndMetering, autoFocusEnabled, callbackId)
                        focusAndMetering.o = meteringCallback
                        focusAndMetering.a.a(focusAndMetering.o)
                        // Each request receives a token one higher than the previous one, and both
                        // scheduled tasks are built with it.
                        val callbackToken = focusAndMetering.k + 1L
                        focusAndMetering.k = callbackToken
                        val timeoutTask = androidx.camera.camera2.internal.p0_2(0, callbackToken, focusAndMetering)
                        val timeoutMs = TimeUnit.MILLISECONDS
                        val scheduler = focusAndMetering.c
                        // A 5000 ms task is scheduled on every accepted request, and its future is
                        // kept in j so that the next request can cancel it.
                        val timeoutFuture = scheduler.schedule(timeoutTask, 5000L, timeoutMs)
                        focusAndMetering.j = timeoutFuture
                        val autoCancelDuration = action.autoCancelDuration
                        // The auto-cancel task is scheduled only for a positive duration, read in
                        // milliseconds. For example, 3000 runs it after three seconds; 0 schedules
                        // nothing.
                        if (autoCancelDuration > 0L) {
                            val autoCancelTask = androidx.camera.camera2.internal.p0_2(1, callbackToken, focusAndMetering)
                            focusAndMetering.i = scheduler.schedule(autoCancelTask, autoCancelDuration, timeoutMs)
                        }
                    }
                }
            }
            // Handles a video surface request. It may ignore the request, resolves an encoder
            // configuration, creates a new encoder session, configures it with the request, and
            // installs it on the recorder.
            22 -> {
                val recorder = firstArg as androidx.camera.video.A_2
                val request = secondArg as VideoSurfaceRequest
                val sessionCallback = thirdArg as TimebaseSource?
                // A request that is already serviced, or that belongs to the session of a
                // persistent in-progress recording, is left alone.
                var ignore = request.isServiced()
                if (!ignore) {
                    val currentSession = recorder.g.d0
                    val ordinal = currentSession.i.ordinal
                    // For ordinals 1 and 3, the request is ignored only when it is the current
                    // session's request and g.o() is false. Ordinals 0, 2 and 4 continue. Any
                    // other ordinal throws IllegalStateException.
                    if (ordinal == 1 || ordinal == 3) {
                        ignore = currentSession.f === request && !recorder.g.o()
                    } else if (ordinal != 0 && ordinal != 2 && ordinal != 4) {
                        throw IllegalStateException("State " + currentSession.i + " is not handled")
                    }
                }
                if (ignore) {
                    Helpers.warning(
                        "Recorder",
                        "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " +
                            recorder.g.d0 + " has been configured with a persistent in-progress recording."
                    )
                    return
                }

                val captureMetadata = androidx.camera.video.T_2(
                    recorder.g.e,
                    recorder.g.d,
                    recorder.g.c
                )
                val selectedQuality =
                    androidx.camera.video.C_2.l(recorder.g.E)
                        as androidx.camera.video.e
                val originalContext = request.dynamicRange
                val encoderConfig = EncoderConfigs.resolveMime(
                    originalContext,
                    selectedQuality,
                    recorder.g.v
                )
                // When the resolved config carries a profile, the profile-based supplier is used;
                // otherwise the default supplier is. Both receive the mime type, timebase source,
                // quality value, resolution, dynamic range and frame rate.
                val overriddenCallback =
                    (encoderConfig.profile
                        ?.let { ProfileConfigSupplier(encoderConfig.mimeType, sessionCallback, selectedQuality.a, request.resolution, it, originalContext, request.frameRate) }
                        ?: DefaultConfigSupplier(encoderConfig.mimeType, sessionCallback, selectedQuality.a, request.resolution, originalContext, request.frameRate))
                        .get() as EncoderConfig
                val hasCaptureSession = recorder.g.l0
                var finalConfig = overriddenCallback
                // The override applies only when the config's dataSpace is the DEFAULT instance, a
                // capture session exists and the device has the quirk. The builder copies every
                // field, and its second dataSpace assignment replaces the copied value.
                if (overriddenCallback.dataSpace === DataSpaceInfo.DEFAULT) {
                    val privateSurfaceQuirk = QuirkRegistry.quirks.get(
                        MediaCodecDefaultDataSpaceQuirk::class.java
                    ) as MediaCodecDefaultDataSpaceQuirk?
                    if (hasCaptureSession && privateSurfaceQuirk != null) {
                        val overriddenDataspace = DataSpaceInfo.OVERRIDE
                        val builder = ConfigBuilder()
                        builder.mimeType = finalConfig.mimeType
                        builder.profile = finalConfig.profile
                        builder.inputTimebase = finalConfig.inputTimebase
                        builder.resolution = finalConfig.resolution
                        builder.colorFormat = finalConfig.colorFormat
                        builder.dataSpace = finalConfig.dataSpace
                        builder.frameRate = finalConfig.frameRate
                        builder.captureFrameRate = finalConfig.captureFrameRate
                        builder.iFrameInterval = finalConfig.iFrameInterval
                        builder.bitrate = finalConfig.bitrate
                        builder.dataSpace = overriddenDataspace
                        finalConfig = builder.build()
                    }
                }
                // The chosen config is stored on the recorder before configuration starts.
                recorder.g.e0 = finalConfig
                // Configuration proceeds only if the new session's state ordinal is 0. Otherwise
                // the caller gets an already failed future with an IllegalStateException.
                val currentState = captureMetadata.i.ordinal
                val configureFuture: ListenableFuture<*> =
                    if (currentState != 0) {
                        val throwable =
                            IllegalStateException(
                                "configure() shouldn't be called in ${captureMetadata.i}"
                            )
                        FailedFuture(throwable, 1)
                    } else {
                        // The state becomes INITIALIZING before any future is created, so another
                        // configure call on this session takes the failed-future path.
                        captureMetadata.i = androidx.camera.video.S_2.INITIALIZING
                        captureMetadata.f = request
                        Helpers.debug(
                            "VideoEncoderSession",
                            "Create VideoEncoderSession: $captureMetadata"
                        )
                        captureMetadata.j = Helpers.getFuture(
                            androidx.camera.video.Q_2(captureMetadata, 0)
                        )
                        captureMetadata.l = Helpers.getFuture(
                            androidx.camera.video.Q_2(captureMetadata, 1)
                        )
                        val listenableFuture = Helpers.getFuture(DelegatingTask(captureMetadata, request, finalConfig, 9))
                        FutureUtils.addCallback(listenableFuture, SessionCallback(captureMetadata, 17), captureMetadata.b)
                        // The returned wrapper does not pass cancellation to the inner future, so
                        // cancelling what the recorder holds leaves the configuration work
                        // running.
                        FutureUtils.nonCancellationPropagating(listenableFuture)
                    }
                // The new session replaces the recorder's current one even when configuration
                // failed.
                recorder.g.d0 = captureMetadata
                FutureUtils.addCallback(configureFuture, FutureCallbackTask(20, recorder, captureMetadata), recorder.g.d)
            }
            // Must run on the main thread. The flag is set to true before the listener is removed
            // from both of the builder's collections.
            23 -> {
                Checks.checkState("Surface update cancellation should only occur on main thread.", CommonUtils.isMainThread())
                (firstArg as AtomicBoolean).set(true)
                val listener = thirdArg as androidx.camera.video.K_2
                val videoBuilder = secondArg as Builder
                (videoBuilder.b.f as ArrayList<Any?>).remove(listener)
                videoBuilder.e_2.remove(listener)
            }
            24 -> {
                val service = firstArg as IntentWorker
                val intent = secondArg as Intent?
                val completer = thirdArg as TaskCompletionSource<Any?>
                // The completer receives null even if handleIntent throws. In that case the
                // exception still propagates out of run().
                try {
                    service.handleIntent(intent)
                } finally {
                    completer.setResult(null)
                }
            }
            // Ends the view's transition on the container first, and then marks the effect
            // complete on its operation's tracker.
            25 -> {
                val container = firstArg as ViewGroup
                val executor = thirdArg as TransitionEffect
                val animatingView = secondArg as View?
                container.endViewTransition(animatingView)
                executor.operation.effectTracker.complete(executor)
            }
            // Fetches an ID token for the current user and replies through result. With no user,
            // the reply is the no-current-user error.
            26 -> {
                val forceRefresh = thirdArg as Boolean?
                val credential = io.flutter.plugins.firebase.auth.k_2.a(firstArg as io.flutter.plugins.firebase.auth.o_2)
                val result = secondArg as Reply
                if (credential == null) {
                    result.error(SharedUtils.noCurrentUser())
                } else {
                    try {
                        // A null forceRefresh throws NullPointerException here. The catch below
                        // reports it as an error reply.
                        val booleanValue: Boolean = forceRefresh!!
                        // Tasks.await blocks this thread and throws if called on the main thread.
                        // That exception is caught and reported as an error reply.
                        val user = Tasks.await(
                            FirebaseAuth.getInstance(AppHandle.byName((credential as UserImpl).appName))
                                .i(credential, booleanValue)
                        ) as TokenResult
                        result.success(CommonUtils.parseTokenResult(user))
                    } catch (e: Exception) {
                        result.error(SharedUtils.toError(e))
                    }
                }
            }
            // Runs only while the tracker is active. It resolves the table set into an event,
            // creates a completion handler for it and invokes the function with both. When
            // inactive, the function is never called.
            27 -> {
                val eventController = firstArg as ChangeNotifier
                if (eventController.tracker.active.get()) {
                    val operation = secondArg as Set<*>?
                    val event = eventController.resolver.resolve(operation)
                    val mediator = eventController.handlerFactory
                    val completionHandler = mediator.create(event)
                    (thirdArg as Function2<Any?, Any?, Any?>).invoke(event, completionHandler)
                }
            }
            // Forwards the stream and metadata, either of which may be null, to the parser's c
            // method.
            28 -> {
                val parser = firstArg as ExternalParser
                val input = secondArg as InputStream?
                val metadata = thirdArg as Metadata?
                parser.c(input, metadata)
            }
            else -> {
                // Reached for every taskId outside 0 to 28. It forwards a surface-prepared
                // notification, with a session and surface that may be null, to the adapter's
                // state callback.
                val callbackHolder = firstArg as SessionCallbackAdapter
                val nativeCallback = secondArg as CameraCaptureSession?
                val surface = thirdArg as Surface?
                callbackHolder.stateCallback.onSurfacePrepared(nativeCallback, surface)
            }
        }
    }
}
