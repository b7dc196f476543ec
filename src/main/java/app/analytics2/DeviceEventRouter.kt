/*
 * Routes values from a coroutine flow through one of fourteen numbered stages or a fallback,
 * chosen by kind, and each stage casts the untyped delegate and payload to the collaborators it
 * needs. Most stages change, filter or tag each value and pass it to a downstream FlowCollector
 * held in delegate or payload. Others update state that lives across emits, such as a Ref holder,
 * a progress float or a module list. Stage 0 reacts to autocapture settings by recording an app
 * install or update, starting frustration detection and rebuilding the interaction tracker. Stages
 * 5 and 8 turn raw device bytes into acknowledgement results and decoded messages.
 */
package app.analytics2

import Xb.a_2
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import bridge.FlutterStreamHandler
import channel.StreamSink
import clicktasks.FlushRunnable
import clicktasks.TrackerTask
import clicktracking.InteractionTracker
import com.elribex.flutter_sdk.models.DeviceInfo
import com.dalbevio.sdk.api.UploadEvent
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.DisconnectionReason
import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.exception.formatCause
import frustration.DeadClickInteraction
import frustration.FrustrationDetector
import frustration.RageClickInteraction
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.VersionRecorder
import storage.StorageKey
import tasks.PendingTask
import unnamed.AckChannel
import unnamed.AckFailure
import unnamed.AckResult
import unnamed.ConnectionMonitor
import unnamed.ConnectionSupervisor
import unnamed.DeviceProtocolException
import unnamed.FrameCodec
import unnamed.FrameParser
import unnamed.IgnoredAck
import unnamed.MessageDecoderRegistry
import unnamed.MessageParsers
import unnamed.NoReconnectPolicy
import unnamed.RawPayloadMessage
import unnamed.SideTextMessage
import unnamed.SideValueMessage
import unnamed.StatusFlags
import unnamed.StatusLevel
import unnamed.StatusMessage
import unnamed.UnknownMessage

/**
 * FlowCollector whose behaviour is chosen by [kind]; [delegate] and [payload]
 * hold the collaborators of the selected stage.
 */
class DeviceEventRouter(
    val kind: Int,
    val delegate: Any?,
    val payload: Any?,
) : FlowCollector<Any?>, flows.ForwardingCollector, forwarding.ForwardingCollector {

    /**
     * Builds stage 10 from a predicate and a result holder; delegate receives the predicate and
     * payload the holder that takes the match.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(10, predicate, result)

    /**
     * The arm is picked by kind on every call, and each arm casts delegate, payload and value
     * without checks, so a mismatched construction fails at the first emit rather than at
     * creation.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Autocapture state changed: app lifecycle events, interaction tracking and screen tracking
            0 -> {
                val ext = delegate as AmplitudeBillingPlatformExtensions
                with(ext) {
                    // lifecycleEventsTracked is set before any work, so the install or update
                    // check runs at most once per extension even when autocapture emits again.
                    if (!lifecycleEventsTracked && autocapture.b) {
                        lifecycleEventsTracked = true
                        val amplitudeAndroid = androidAmplitude
                        val recorder = VersionRecorder(amplitudeAndroid)
                        val info = packageInfo
                        val installedVersion = info.versionName ?: "Unknown"
                        // longVersionCode exists from API 28, and older devices fall back to the
                        // int versionCode; a build 1050 becomes "1050" either way and is compared
                        // as text with the stored value.
                        val installedBuild = if (Build.VERSION.SDK_INT >= 28) {
                            info.longVersionCode.toString()
                        } else {
                            info.versionCode.toString()
                        }
                        val storageBase = amplitudeAndroid.k()
                        val prevVersion = storageBase.h(StorageKey.APP_VERSION)
                        val prevBuild = storageBase.h(StorageKey.APP_BUILD)
                        // The stored build picks the event. No stored build tracks Application
                        // Installed, an equal build tracks nothing, and any other value, for
                        // example stored "41" against installed "42", tracks Application Updated
                        // with both the old and new values.
                        when (prevBuild) {
                            null -> amplitudeAndroid.track(
                                "[Amplitude] Application Installed",
                                mapOf(
                                    "[Amplitude] Version" to installedVersion,
                                    "[Amplitude] Build" to installedBuild
                                )
                            )

                            installedBuild -> Unit
                            else -> amplitudeAndroid.track(
                                "[Amplitude] Application Updated",
                                mapOf(
                                    "[Amplitude] Previous Version" to prevVersion,
                                    "[Amplitude] Previous Build" to prevBuild,
                                    "[Amplitude] Version" to installedVersion,
                                    "[Amplitude] Build" to installedBuild
                                )
                            )
                        }
                        // The stored values are read before this launch, so the comparison above
                        // uses the previous run's values rather than the ones being saved here.
                        amplitudeAndroid.c.launch(amplitudeAndroid.f) {
                            recorder.record(storageBase, installedVersion, installedBuild)
                        }
                    }
                    if (autocapture.e.isNotEmpty()) {
                        // hadDetector records whether a detector existed before this emit, so the
                        // tracker replacement below runs only in the emit that creates the
                        // detector.
                        val hadDetector = frustrationDetector != null
                        if (!hadDetector &&
                            (autocapture.e.contains(RageClickInteraction) || autocapture.e.contains(DeadClickInteraction))
                        ) {
                            // Density comes from the Application passed as payload, and the
                            // detector is created only when rage or dead click capture is
                            // requested.
                            val density = (payload as Application).resources.displayMetrics.density
                            val core = amplitude
                            val logger = core.j()
                            val detector = FrustrationDetector(core, logger, density, PluginCallback(this, 1))
                            frustrationDetector = detector
                            // The collection job handle is kept on the detector, and the job runs
                            // on the core scope with its dispatcher d.
                            detector.job = core.c.launch(core.d) {
                                detector.collectUiChanges()
                            }
                            logger.debug("FrustrationInteractionsDetector started - UI change collection is now active")
                        }
                        // A tracker created without the detector is replaced once the detector exists
                        if (!hadDetector && frustrationDetector != null) {
                            val oldTracker = interactionTracker
                            // The old tracker gets TrackerTask with mode 0 posted to its own
                            // handler and is then dropped, so the next block builds a new tracker
                            // that holds the detector.
                            if (oldTracker != null) {
                                (oldTracker.handler as Handler).post(TrackerTask(oldTracker, 0))
                                interactionTracker = null
                            }
                        }
                        // A tracker is built on first use or after the replacement above. Its
                        // pending map, main-looper handler and flush runnable are set before it is
                        // stored, and TrackerTask with mode 1 is posted last.
                        if (interactionTracker == null) {
                            val amplitudeAndroid = androidAmplitude
                            val tracker = InteractionTracker()
                            tracker.trackEvent = amplitudeAndroid::track
                            tracker.frustrationDetector = frustrationDetector
                            tracker.callback = PluginCallback(this, 2)
                            tracker.logger = amplitudeAndroid.j()
                            tracker.pendingInteractions = LinkedHashMap()
                            tracker.handler = Handler(Looper.getMainLooper())
                            tracker.flushTask = FlushRunnable(tracker)
                            interactionTracker = tracker
                            (tracker.handler as Handler).post(TrackerTask(tracker, 1))
                        }
                    }
                    // Activities are held by weak reference, so entries whose activity has been
                    // collected are skipped and only live ones are tracked again.
                    if (autocapture.c) {
                        trackedActivities.values.forEach { activityRef ->
                            activityRef.get()?.let { trackActivity(it) }
                        }
                    }
                }
            }

            // Encodes the value and hands it over on the main thread
            1 -> {
                val handler = delegate as FlutterStreamHandler
                // A null value stays null and skips the encoder. Delivery then switches to the
                // main dispatcher, and the collector suspends until it returns.
                val encoded = value?.let {
                    handler.encoder.encode(it)
                }
                val sink = payload as StreamSink
                withContext(Dispatchers.Main) {
                    handler.deliver(sink, encoded)
                }
            }

            // Adds a discovered module and emits the whole list as DeviceInfo
            2 -> {
                val descriptor = value as ModuleDescriptor
                // The list in delegate lives across emits. A descriptor whose identifier is
                // already present replaces the older entry, so rediscovering a module moves it to
                // the end with its new data instead of adding a duplicate.
                val modules = (delegate as ArrayList<ModuleDescriptor>).apply {
                    removeAll { it.identifier == descriptor.identifier }
                }
                // Each emit sends the full current list, not only the new module; distance comes
                // from additionalInfo and is null when that map or its key is absent.
                modules.add(descriptor)
                (payload as FlowCollector<Any?>).emit(
                    modules.map { item ->
                        DeviceInfo(
                            item.name, null, "", item.identifier, "", null, null,
                            item.additionalInfo?.get("distance") as Float?
                        )
                    }
                )
            }

            // Upload events mapped to status maps with the latest percentage
            3 -> {
                val event = value as UploadEvent
                // The FloatRef keeps the last progress across emits, so Completed and Failed
                // report the percent of the most recent Progress event (73.5 after
                // Progress(73.5)), or the holder's starting value if no progress arrived.
                val currentProgress = payload as Ref.FloatRef
                val status: Map<String, Any> = when (event) {
                    is UploadEvent.Progress -> {
                        currentProgress.element = event.percent
                        mapOf("status" to "Progress", "percent" to currentProgress.element)
                    }
                    is UploadEvent.Completed -> {
                        mapOf(
                            "status" to "Completed",
                            "percent" to currentProgress.element,
                            "key" to event.key
                        )
                    }
                    is UploadEvent.Failed -> {
                        mapOf("status" to "Failed", "percent" to currentProgress.element)
                    }
                }
                (delegate as FlowCollector<Any?>).emit(status)
            }

            // Reports a lost connection as Reconnecting while reconnection applies
            4 -> {
                // state is a var so it can be replaced by Reconnecting before it is forwarded.
                var state = value as ConnectionState
                val monitor = payload as ConnectionMonitor
                val policy = monitor.policy
                val reconnecting =
                    if (policy.autoReconnect.value as Boolean? != false || state == ConnectionState.Connected) {
                        state is ConnectionState.Disconnected &&
                            state.reason != DisconnectionReason.ExplicitDisconnect &&
                            state.reason != DisconnectionReason.NeverConnected &&
                            policy !is NoReconnectPolicy
                    } else {
                        false
                    }
                if (reconnecting) {
                    // The monitor's current attempt count is carried in the new state; all other
                    // states pass through unchanged.
                    state = ConnectionState.Reconnecting((monitor.reconnectAttempts.value as Number).toInt())
                }
                (delegate as FlowCollector<Any?>).emit(state)
            }

            // Parses acknowledgement frames
            5 -> {
                val bytes = value as ByteArray
                val settings = (payload as AckChannel).settings
                // Both headers are accepted below, and expectedHeader only decides headerMismatch,
                // so a 96 frame under highAckHeader is still parsed but flagged.
                val expectedHeader = if (settings.highAckHeader) 97 else 96
                // bytes[0], and bytes[1] and bytes[2] below, are read without a length check, so
                // an array shorter than three bytes throws ArrayIndexOutOfBoundsException.
                val header = bytes[0].toInt()
                // Only frames starting with 0x61 or 0x60 carry an acknowledgement
                val result: AckResult = if (header != 97 && header != 96) {
                    IgnoredAck
                } else {
                    // Only the second byte is kept as the acknowledgement payload, in both success
                    // and failure results.
                    val ackPayload = byteArrayOf(bytes[1])
                    // The third byte is the status. Byte.toInt keeps the sign, which is how -18
                    // can match, and 1 is the only success code.
                    val failureDetail = when (bytes[2].toInt()) {
                        1 -> null
                        2 -> "Ack failure: BUSY"
                        3 -> "Ack failure: INVALID PARAM"
                        4 -> "Ack failure: INVALID STATE"
                        13 -> "Ack failure: FW_RES_FORBIDDEN"
                        14 -> "Ack failure: NOT SUPPORTED"
                        15 -> "Ack failure: UNKNOWN COMMAND"
                        16 -> "Ack failure: COMMAND IN PROGRESS"
                        -18 -> "Ack failure: NO PEER RESPONSE"
                        else -> "Ack failure: UNKNOWN"
                    }
                    // Any failure, known or unknown, wraps the payload and a
                    // DeviceProtocolException with code 0, whose message is built from the detail
                    // text and the payload.
                    val response = if (failureDetail == null) {
                        AckResult(ackPayload)
                    } else {
                        AckResult(
                            AckFailure(
                                ackPayload,
                                DeviceProtocolException(formatCause("Ack failure", failureDetail, ackPayload), 0)
                            )
                        )
                    }
                    // This is set after construction on either result; for example, header 97 with
                    // highAckHeader false gives headerMismatch true.
                    response.headerMismatch = bytes[0].toInt() != expectedHeader
                    response
                }
                (delegate as FlowCollector<Any?>).emit(result)
            }

            // Drops Connected while a reconnection job is still running
            6 -> {
                // Only Connected is held back. Every other state is forwarded, and so is Connected
                // once reconnectJob is null or no longer active.
                if ((value as ConnectionState) == ConnectionState.Connected) {
                    val job = (payload as ConnectionSupervisor).reconnectJob
                    if (job != null && job.isActive) {
                        // Returning without emitting drops only this value, and collection
                        // continues with the next one.
                        return
                    }
                }
                (delegate as FlowCollector<Any?>).emit(value)
            }

            // Device events filtered to this device
            7 -> {
                // The device id is compared with the string in payload, so events from other
                // devices are dropped silently.
                if ((value as DeviceRegistry.DeviceEvent).device.id() == payload as String) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }

            // Decodes raw device frames into messages
            8 -> {
                val rawBytes = value as ByteArray
                // When the registry has no decoders, frames are dropped without being parsed or
                // emitted.
                if ((payload as MessageDecoderRegistry).decoders.iterator().hasNext()) {
                    // The labeled run lets each header test return its message from the block, and
                    // the single result is emitted after it.
                    run decode@{
                        try {
                            // Tests run in order and the first match wins. The first three share
                            // one header value and are told apart by raw bytes 2 to 4, while the
                            // later two-byte headers are compared exactly.
                            val messageHeader = FrameCodec.header(rawBytes)
                            if (messageHeader.contentEquals(byteArrayOf()) &&
                                rawBytes[4].toInt() == 3 && rawBytes[3].toInt() != 12
                            ) {
                                return@decode MessageParsers.parseCommandFrame(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf()) && rawBytes[2].toInt() != 2) {
                                val decodedContent = FrameCodec.body(rawBytes)
                                // Five flags come from bits 0, 1, 4, 5 and 7 of the first body
                                // byte; for example, 0x93 sets the first, second, third and fifth
                                // flags and leaves the fourth clear.
                                val flagBits = decodedContent[0].toInt()
                                val flags = StatusFlags(
                                    (flagBits and 0x01) != 0,
                                    (flagBits and 0x02) != 0,
                                    (flagBits and 0x10) != 0,
                                    (flagBits and 0x20) != 0,
                                    (flagBits and 0x80) != 0,
                                )
                                // The second and third body bytes give the two status levels.
                                return@decode StatusMessage(
                                    flags,
                                    StatusLevel.fromByte(decodedContent[1]),
                                    StatusLevel.fromByte(decodedContent[2])
                                )
                            }
                            if (messageHeader.contentEquals(byteArrayOf()) && rawBytes[2].toInt() == 2) {
                                return@decode StatusLevel.parseSecondaryFrame(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 5))) {
                                return@decode StatusLevel.parseFrame0105(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 6))) {
                                return@decode StatusLevel.parseFrame0106(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 1))) {
                                return@decode MessageParsers.parseFrame0101(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(7, 102))) {
                                val decodedContent = FrameCodec.body(rawBytes)
                                val side = FrameCodec.sideOf(decodedContent[0])
                                // The text is everything after the side byte, so a body holding
                                // only the side byte gives an empty slice.
                                val text = MessageParsers.decodeText(
                                    decodedContent.sliceArray(1..decodedContent.size - 1)
                                )
                                return@decode SideTextMessage(text, side)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 16))) {
                                return@decode StatusLevel.parseFrame0110(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 17))) {
                                return@decode RawPayloadMessage(FrameCodec.body(rawBytes))
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 9))) {
                                return@decode StatusLevel.parseFrame0109(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 39))) {
                                return@decode MessageParsers.parseFrame0127(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 18))) {
                                return@decode StatusLevel.parseFrame0112(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 4))) {
                                val decodedContent = FrameCodec.body(rawBytes)
                                val side = FrameCodec.sideOf(decodedContent[0])
                                // The number is read from body indices 1 through 4, after the side
                                // byte.
                                val number = MessageParsers.readLong(decodedContent, 1..4)
                                return@decode SideValueMessage(number, side)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 12))) {
                                return@decode FrameParser.parse(rawBytes)
                            }
                            if (messageHeader.contentEquals(byteArrayOf(1, 37))) {
                                return@decode MessageParsers.parseFrame0125(rawBytes)
                            }
                            // A header that matches none of the tests yields UnknownMessage rather
                            // than an error.
                            return@decode UnknownMessage
                        } catch (e: Exception) {
                            // Any exception from the parsers or from short frames is rethrown as
                            // DeviceProtocolException, keeping only the original message text.
                            throw DeviceProtocolException("Error while decoding message: ${e.message}")
                        }
                    }.let { (delegate as FlowCollector<Any?>).emit(it) }
                }
            }

            // Forwards downstream and records an exception thrown there
            9 -> {
                // The holder in payload receives the downstream exception even though the
                // exception still propagates to the caller.
                try {
                    (delegate as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (payload as Ref.ObjectRef<Throwable?>).element = e
                    throw e
                }
            }

            // Stores the first value matching the predicate and aborts collection
            10 -> {
                // The predicate may suspend. The holder is written before the throw, so it holds
                // the match when collection ends, and values that don't match are ignored.
                if ((delegate as suspend (Any?) -> Boolean)(value)) {
                    (payload as Ref.ObjectRef<Any?>).element = value
                    throw a_2(this)
                }
            }

            // Stores the first value matching the predicate and aborts collection
            11 -> {
                // Same handling as stage 10, which the secondary constructor builds; this kind is
                // reached only by passing 11 to the primary constructor.
                if ((delegate as suspend (Any?) -> Boolean)(value)) {
                    (payload as Ref.ObjectRef<Any?>).element = value
                    throw a_2(this)
                }
            }

            // Forwards only values of the given class
            12 -> {
                // KClass.isInstance is false for null, so null values never pass this filter.
                if ((payload as KClass<*>).isInstance(value)) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }

            // Runs the action on each value before forwarding it
            13 -> {
                (payload as suspend (Any?) -> Any?)(value)
                (delegate as FlowCollector<Any?>).emit(value)
            }

            // Runs the task on the given dispatcher and forwards its result
            else -> {
                // Every kind not matched above lands here, so it must be paired with a PendingTask
                // value and a CoroutineDispatcher payload.
                val task = value as PendingTask
                // The collector suspends until the task finishes on the given dispatcher, so tasks
                // from one flow run one at a time in emit order.
                val result = withContext(payload as CoroutineDispatcher) {
                    task.execute()
                }
                (delegate as FlowCollector<Any?>).emit(result)
            }
        }
    }
}
