package app.ralbedor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.camera.camera2.internal.v_2
import androidx.camera.video.a_2
import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk
import androidx.lifecycle.A_2
import androidx.work.impl.WorkDatabase_Impl
import apps.AppHandle
import asserts.StateChecks
import audiosettings.AudioSettingsFactory
import auth.AccountUser
import auth.CodeSettings
import auth.CodeSettingsBuilder
import auth.TokenResult
import authimpl.AccountUserImpl
import backend.StoreBackend
import callbacks.TaggedCallback
import camerahelpers.FetchResolver
import camerahelpers.SettingsBuilder
import camerahelpers.TaggedRunnable
import cameraconfig.TransformInfo
import cameraexec.CameraExecutors
import cameraexec.OrderedExecutor
import cameraexec.ScheduledHandlerFuture
import camerafutures.FutureChain
import cameraimpl.AudioProfileData
import cameraimpl.CameraHandle
import cameraimpl.DataObserver
import cameraimpl.DeferredAction
import cameraimpl.ObservableSource
import cameraimpl.ObservationToggle
import cameraimpl.ProfileSet
import cameraimpl.ProfilesProvider
import cameraimpl.SpecBuilder
import cameraimpl.StaticProfileSet
import cameraimpl.VideoProfileData
import cameratransform.Transforms
import cancellation.CancelAction
import channel.ActiveSink
import channel.CallHandler
import channel.CallResult
import channel.ChannelCall
import channel.MessageHandler
import channel.StreamChannel
import channel.StreamListener
import channel.StreamSink
import checks.Checks
import clock.WallTime
import clocks.TaggedClock
import closers.OutputsCloser
import com.amplitude.common.Logger
import com.datadog.android.log.internal.logger.b_2
import com.google.android.gms.common.internal.G_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.auth.FirebaseAuth
import common.CompositeHelper
import compat.ContextHelper
import connector.ConnectorPlugin
import datasource.DataReader
import defaults.EmptyValue
import emojitext.EmojiData
import emojitext.EmojiGlyphSpan
import emojitext.EmojiNode
import emojitext.GlyphChecker
import emojitext.MatchCallback
import emojitext.MatchState
import encoders.Encoder
import encoders.EncodingException
import encoders.ObjectEncoder
import encoding.StreamEncoderContext
import encodingconfig.FallbackEncoder
import events.EventParsing
import eventstore.EventStore
import executors.DirectRunner
import extractor.ExtractorFactory
import extractor.MediaExtractor
import extractor.StreamInput
import formats.UnrecognizedFormatException
import function.ValueSupplier
import futures.FutureCompleter
import futures.FutureResolver
import host.PluginActivity
import identity.FileIdentityStorage
import identity.IdentityStorage
import identitystate.UserIdentity
import immutables.CollectionChecks
import immutables.FrozenList
import immutables.FrozenListBuilder
import inject.InstanceProvider
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.urllauncher.WebViewActivity
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import lambdas.ObserverTask
import lambdas.TaggedFunction
import launcher.BrowserOptions
import launcher.IntentResolver
import launcher.LauncherCodec
import launcher.LauncherHandler
import launcher.NoActivityException
import launcher.WebViewOptions
import lazies.LazyValue
import loudness.CodecUpdateListener
import loudness.NoOpParams
import org.json.JSONArray
import outputs.OutputMap
import player.AudioPlayer
import plugins.Plugin
import priority.DeliveryPriority
import providers.ValueSource
import replies.ReplyCallback
import runtime.JobScheduler
import runtime.SchedulerConfig
import runtime.Uploader
import runtime.WorkInitializer
import scheduling.Scheduler
import shared.MessageBridge
import spans.SpanFactory
import storage.EventStorage
import storagekeys.StorageKey
import surfaceoutput.OutConfig
import surfaceprocessing.GlProcessor
import surfaceprocessing.ProcessorEdge
import surfaceprocessing.ProcessorInput
import surfaceprocessing.SurfaceLinker
import tabbuilder.TabsIntentBuilder
import threads.MainThread
import transport.DeliveryContext
import transport.DeliveryRuntime
import util.CommonUtils
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.Properties
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Several unrelated handlers share this class; [kind] records which constructor built an
 * instance and decides what [first], [second] and [third] hold.
 */
class PluginHandler : MessageHandler, ObservableSource, FutureResolver, Continuation<Any?, Any?>,
    InstanceProvider, CallHandler, ValueSupplier, ProfilesProvider {
    /**
     * Fixed when the object is built; get() branches on 16 and 19 and treats every other value as
     * the audio-settings case, and the kind-only constructor branches on 5, 14, 15 and 21.
     */
    val kind: Int
    /**
     * The three slots are typed Any? and cast at each use; their meaning depends only on which
     * constructor ran, and methods such as processSurfaces, nextLine and selectExtractor reassign
     * them after construction.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Note the parameter order: second comes before first, and third stays null.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Sets up identity migration: migrateIdentity reads the old identity from first, writes it
     * into the FileIdentityStorage cast from second and logs through third.
     */
    constructor(source: IdentityStorage, destination: IdentityStorage?, logger: Logger) {
        kind = 8
        first = source
        second = destination
        third = logger
    }

    /**
     * Holds what then() needs: the email in first, optional code settings in second and the
     * account user in third, whose app name selects the FirebaseAuth instance.
     */
    constructor(user: AccountUser, email: String?, settings: CodeSettings?) {
        kind = 9
        first = email
        second = settings
        third = user
    }

    /**
     * Sets up event migration for moveEvents and moveValue: source in first, destination in
     * second, logger in third.
     */
    constructor(source: EventStorage, destination: EventStorage?, logger: Logger) {
        kind = 7
        first = source
        second = destination
        third = logger
    }

    /**
     * Sets up a properties file for setProperty2 and saveProperties; for example a directory d and
     * name "identity" give the file d/identity.properties, and the Properties object starts empty
     * because this constructor does not read the file.
     */
    constructor(directory: File?, fileNameWithoutExtension: String, logger: Logger?) {
        kind = 26
        first = logger
        second = Properties()
        val fileName = fileNameWithoutExtension + ".properties"
        third = File(directory, fileName)
    }

    /**
     * The third slot starts as an empty concurrent map.
     */
    constructor(backend: StoreBackend, joiner: SeparatorJoiner) {
        kind = 24
        first = backend
        second = joiner
        third = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Sets up the audio player handler: onMethodCall builds players from first and second and keys
     * them by id in the third map.
     */
    constructor(context: Context, messenger: BinaryMessenger) {
        kind = 20
        third = HashMap<String?, AudioPlayer>()
        first = context
        second = messenger
    }

    /**
     * The second and third slots hold two QueryStatement objects on the same database, built with
     * different tags.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        EntityInserter(database, 4)
        second = QueryStatement(database, 2)
        third = QueryStatement(database, 3)
    }

    /**
     * Stores the argument index range in first, the candidate methods in second and a single
     * method in third.
     */
    constructor(argumentRange: IntRange, methods: Array<Method>?, method: Method?) {
        kind = 17
        first = argumentRange
        second = methods
        third = method
    }

    /**
     * Kind 5 tracks codecs for the loudness methods and leaves third, the controller, null until
     * recreateLoudnessController runs; kind 14 holds the plugin list used by setUserId and
     * setDeviceId; kind 15 leaves every slot null; every kind not named gets a HashMap in second,
     * which addObserver and removeObserver synchronize on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                val params = NoOpParams.INSTANCE
                first = HashSet<MediaCodec?>()
                second = params
            }
            14 -> third = ArrayList<Plugin>()
            15 -> {
            }
            21 -> {
                first = LinkedHashSet<Any?>()
                second = LinkedHashMap<Any?, Any?>()
                third = EmptyValue.INSTANCE
            }
            else -> {
                first = A_2<Any?>()
                second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Wraps another profile provider; third caches per-quality results, including null ones, so
     * getProfiles asks the wrapped provider and the quirks only once per quality.
     */
    constructor(provider: ProfilesProvider, quirks: CompositeHelper) {
        kind = 27
        third = HashMap<Int, ProfileSet?>()
        first = provider
        second = quirks
    }

    /**
     * Sets up the URL launcher; third, the activity, stays null here, so openUrl and launchUrl
     * throw NoActivityException until it holds a PluginActivity.
     */
    constructor(context: Context) {
        kind = 10
        val resolver = IntentResolver(context)
        first = context
        second = resolver
    }

    /**
     * Sets up selectExtractor: second, the chosen extractor, and third, the current input, start
     * null, so getPosition returns -1 until the first selectExtractor call.
     */
    constructor(factory: ExtractorFactory) {
        kind = 11
        first = factory
    }

    /**
     * Stores the classifier in first, its type arguments in second and the enclosing handler, if
     * any, in third.
     */
    constructor(
        classifierDescriptor: ClassifierDescriptorWithTypeParameters,
        arguments: List<*>,
        outerType: PluginHandler?
    ) {
        kind = 22
        first = classifierDescriptor
        second = arguments
        third = outerType
    }

    /**
     * The table must be in second before the loop, because matchEmojiSequence reads its root from
     * there. Each code point array is turned into a string and matched once with maxEmojiCount 1
     * and processAll true, so hasGlyph is never consulted; an empty set skips this work.
     */
    constructor(table: EmojiTable, spanFactory: SpanFactory, glyphChecker: GlyphChecker, codePointSets: Set<*>) {
        kind = 25
        first = spanFactory
        second = table
        third = glyphChecker
        if (!codePointSets.isEmpty()) {
            for (codePoints in codePointSets as Set<IntArray>) {
                val sequence = String(codePoints, 0, codePoints.size)
                val callback = CompositeHelper(sequence, 16)
                matchEmojiSequence(sequence, 0, sequence.length, 1, true, callback)
            }
        }
    }

    /**
     * Serves a Flutter event channel: the sink reference starts null, meaning no stream is active,
     * and onMessage swaps it as listen and cancel calls arrive.
     */
    constructor(channel: StreamChannel, listener: StreamListener) {
        kind = 2
        third = channel
        second = AtomicReference<StreamSink?>(null)
        first = listener
    }

    /**
     * The values are stored for attachCompleter, which puts the completer into the future in third
     * and builds its tag from the callable in second.
     */
    constructor(future: ScheduledHandlerFuture, handler: Handler, callable: Callable<*>) {
        kind = 6
        third = future
        first = handler
        second = callable
    }

    /**
     * Schedules a task on the executor taken from the holder's owner to run 2000 ms later; first
     * keeps the returned scheduled future and second is a flag that starts false.
     */
    constructor(holder: SessionHolder) {
        kind = 29
        third = holder
        second = AtomicBoolean(false)
        first = (holder.owner as androidx.camera.camera2.internal.A_2).d
            .schedule(v_2(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    companion object {
        @JvmStatic
        fun setUp(messenger: BinaryMessenger, api: PluginHandler?) {
            val codec = LauncherCodec.INSTANCE
            val canLaunchChannel = MessageBridge(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.canLaunchUrl",
                codec,
                null
            )
            if (api != null) {
                canLaunchChannel.setMessageHandler(LauncherHandler(api, 0))
            } else {
                canLaunchChannel.setMessageHandler(null)
            }
            val launchChannel = MessageBridge(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.launchUrl",
                codec,
                null
            )
            if (api != null) {
                launchChannel.setMessageHandler(LauncherHandler(api, 1))
            } else {
                launchChannel.setMessageHandler(null)
            }
            val openInAppChannel = MessageBridge(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.openUrlInApp",
                codec,
                null
            )
            if (api != null) {
                openInAppChannel.setMessageHandler(LauncherHandler(api, 2))
            } else {
                openInAppChannel.setMessageHandler(null)
            }
            val customTabsChannel = MessageBridge(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.supportsCustomTabs",
                codec,
                null
            )
            if (api != null) {
                customTabsChannel.setMessageHandler(LauncherHandler(api, 3))
            } else {
                customTabsChannel.setMessageHandler(null)
            }
            val closeChannel = MessageBridge(
                messenger,
                "dev.flutter.pigeon.url_launcher_android.RalbeDorApi.closeWebView",
                codec,
                null
            )
            if (api != null) {
                closeChannel.setMessageHandler(LauncherHandler(api, 4))
                // The early return only skips the null branch below; all five channels are handled
                // by either path.
                return
            }
            closeChannel.setMessageHandler(null)
        }

        @JvmStatic
        fun deleteSpanAtCursor(text: Editable, event: KeyEvent, forward: Boolean): Boolean {
            // Any modifier key held leaves the key event to normal handling.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(text)
            val selectionEnd = Selection.getSelectionEnd(text)
            // Only a collapsed cursor qualifies; a missing selection (-1) or a range returns
            // false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false
            val spans = text.getSpans(selectionStart, selectionEnd, EmojiGlyphSpan::class.java)
            if (spans.isNullOrEmpty()) return false
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                val atBoundary = (forward && spanStart == selectionStart) || (!forward && spanEnd == selectionStart)
                // The first span that matches is deleted and the method stops, so at most one span
                // goes per key press.
                if (atBoundary || (selectionStart > spanStart && selectionStart < spanEnd)) {
                    text.delete(spanStart, spanEnd)
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun toBundle(input: Map<*, *>): Bundle {
            var bundle = Bundle()
            for (k in input.keys as Set<String>) bundle.putString(k, input[k] as String?)
            return bundle
        }
    }

    fun openUrl(
        url: String,
        allowCustomTab: Boolean,
        webViewOptions: WebViewOptions,
        browserOptions: BrowserOptions
    ): Boolean {
        if (third as PluginActivity? == null) {
            throw NoActivityException()
        }
        // The same header bundle is attached to whichever intent is launched.
        val headers = toBundle(webViewOptions.headers)
        // Custom tabs can only forward CORS-safelisted headers.
        var useCustomTab = allowCustomTab
        // The loop leaves useCustomTab true only if every header key is one of the four listed
        // names, compared case-insensitively; a single key such as Authorization switches to the
        // web view.
        if (useCustomTab) {
            for (key in webViewOptions.headers.keys as Set<String>) {
                when (key.lowercase(Locale.US)) {
                    "accept", "content-language", "content-type", "accept-language" -> continue
                    else -> {
                        useCustomTab = false
                        break
                    }
                }
            }
        }
        if (useCustomTab) {
            val uri = Uri.parse(url)
            val activity = third as PluginActivity
            val builder = TabsIntentBuilder(3)
            // The title visibility extra is 1 when showTitle is set and 0 otherwise.
            val titleVisibility = if (browserOptions.showTitle) 1 else 0
            (builder.intent as Intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", titleVisibility)
            val tabsIntent = builder.build()
            val intent = tabsIntent.intent as Intent
            intent.putExtra("com.android.browser.headers", headers)
            try {
                intent.setData(uri)
                // A failed custom tab launch falls through to the web view path below instead of
                // returning false.
                ContextHelper.startActivity(activity, intent, tabsIntent.startBundle as Bundle?)
                return true
            } catch (e: ActivityNotFoundException) {
                // no app can show the custom tab; fall back to the web view
            }
        }
        // Fallback path: opens WebViewActivity with the url, the JavaScript and DOM storage flags
        // and the headers.
        val activity = third as PluginActivity
        val enableJavaScript = webViewOptions.enableJavaScript
        val enableDomStorage = webViewOptions.enableDomStorage
        val intent = Intent(activity, WebViewActivity::class.java).putExtra("url", url)
            .putExtra("enableJavaScript", enableJavaScript).putExtra("enableDomStorage", enableDomStorage)
            .putExtra("com.android.browser.headers", headers)
        try {
            (third as PluginActivity).startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }

    fun matchEmojiSequence(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        processAll: Boolean,
        callback: MatchCallback
    ): Any? {
        val state = MatchState((second as EmojiTable).root as EmojiNode)
        var index = start
        // The first code point is read before any bounds check, so start must be a valid index
        // below the sequence length; an empty sequence throws IndexOutOfBoundsException here.
        var codePoint = Character.codePointAt(sequence, index)
        var keepGoing = true
        var emojiCount = 0
        // Each pass through the outer loop begins a new candidate at the current index; the method
        // only leaves through the return after the inner loop's condition fails.
        outer@ while (true) {
            val sequenceStart = index
            while (index < end && emojiCount < maxEmojiCount && keepGoing) {
                val children = state.node.children
                val child: EmojiNode? = if (children == null) {
                    null
                } else {
                    children.get(codePoint) as EmojiNode?
                }
                // 1 = no match, restart after the first code point; 2 = keep reading; 3 = emoji found
                val action: Int
                // Mode 2 means a candidate is in progress; in any other mode only a child of the
                // root can start one.
                if (state.mode != 2) {
                    if (child == null) {
                        state.reset()
                        action = 1
                    } else {
                        state.mode = 2
                        state.node = child
                        state.matchCount = 1
                        action = 2
                    }
                } else if (child != null) {
                    state.node = child
                    state.matchCount++
                    action = 2
                } else if (codePoint == 65038) {
                    // text variation selector
                    state.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = state.node
                    if (current.data != null) {
                        if (state.matchCount == 1) {
                            if (!state.acceptsSingle()) {
                                state.reset()
                                action = 1
                            } else {
                                state.matched = state.node
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.matched = current
                            state.reset()
                            action = 3
                        }
                    } else {
                        state.reset()
                        action = 1
                    }
                } else {
                    // emoji variation selector
                    action = 2
                }
                // Remembered for the state's own checks, such as acceptsSingle, on the next step.
                state.lastCodePoint = codePoint
                if (action == 1) {
                    // On no match the scan restarts one code point after where the candidate
                    // began, not after the failing code point. For example, if two code points
                    // matched and the third failed, scanning resumes at the second code point,
                    // which is two chars later when the first is a surrogate pair.
                    index = Character.charCount(Character.codePointAt(sequence, sequenceStart)) + sequenceStart
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue@outer
                }
                if (action == 2) {
                    // Advances by one or two chars, depending on whether the code point is a
                    // surrogate pair.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // Reaching here means action 3. The index was not advanced, so the code point that
                // ended the emoji becomes the first one of the next candidate.
                if (!processAll && hasGlyph(sequence, sequenceStart, index, state.matched.data)) {
                    continue@outer
                }
                // A false return from the callback clears keepGoing and stops the scan after this
                // emoji.
                keepGoing = callback.handle(sequence, sequenceStart, index, state.matched.data)
                emojiCount++
                continue@outer
            }
            // Handles input that ends in the middle of a candidate: the trailing emoji is reported
            // under the same data, single-code-point, count, keepGoing and glyph rules as a match
            // found mid-sequence.
            if (state.mode == 2 && state.node.data != null && (state.matchCount > 1 || state.acceptsSingle()) &&
                emojiCount < maxEmojiCount && keepGoing &&
                (processAll || !hasGlyph(sequence, sequenceStart, index, state.node.data))
            ) {
                callback.handle(sequence, sequenceStart, index, state.node.data)
            }
            return callback.result()
        }
    }

    fun setProperty2(key: String?, value: String) {
        (this.second as Properties).setProperty(key, value)
        saveProperties()
    }

    /**
     * The processor is released first; the rest of the teardown is posted to the main thread.
     */
    fun dispose() {
        (this.first as GlProcessor).release()
        MainThread.post(TaggedRunnable(this, 17))
    }

    fun removeCodec(codec: MediaCodec?) {
        // The controller is only told about codecs that were in the tracked set, and a null
        // controller means there is nothing to update.
        if ((this.first as HashSet<MediaCodec?>).remove(codec)) {
            val controller = (this.third as LoudnessCodecController?)
            if (controller != null) {
                controller.removeMediaCodec(codec!!)
            }
        }
    }

    fun saveProperties() {
        // Overwrites the file with every entry in the Properties object; any failure is caught,
        // logged if a logger exists and otherwise dropped, so callers never see it.
        val file = (this.third as File)

        try {
            FileOutputStream(file).use { stream ->
                (this.second as Properties).store(stream, null as String?)
            }
        } catch (e: Throwable) {
            val logger = this.first as Logger?
            if (logger != null) {
                logger.error(
                    "Failed to save property file with path " + file.absolutePath + ", error stacktrace: " +
                        CommonUtils.stackTraceString(e)
                )
            }
        }
    }

    /**
     * Closes and clears any previous controller before creating one for the new session, then
     * offers every tracked codec to it; codecs the new controller rejects are removed from the
     * set, so later removeCodec calls skip them.
     */
    fun recreateLoudnessController(sessionId: Int) {
        val previous = (this.third as LoudnessCodecController?)
        if (previous != null) {
            previous.close()
            this.third = null
        }
        val controller = LoudnessCodecController.create(sessionId, DirectRunner.INSTANCE, CodecUpdateListener(this))
        this.third = controller
        val it = (this.first as HashSet<MediaCodec>).iterator()
        while (it.hasNext()) {
            if (!controller.addMediaCodec(it.next())) {
                it.remove()
            }
        }
    }

    fun setBackendName(backendName: String?) {
        // Rejects null so that build() can rely on first being set.
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        this.first = backendName
    }

    fun setDeviceId(deviceId: String?) {
        // Each plugin's identity is read under the store's read lock, and a copy carrying the new
        // device id is then written with update after the lock is released; the user id and
        // properties are kept.
        this.second = deviceId
        for (plugin in this.third as ArrayList<Plugin>) {
            val identityStore = (plugin as ConnectorPlugin).connector.a
            val lock = (identityStore.lock as ReentrantReadWriteLock).readLock()
            lock.lock()
            val identity = try {
                identityStore.current as UserIdentity
            } finally {
                lock.unlock()
            }
            identityStore.update(UserIdentity(identity.userId, deviceId, identity.userProperties))
        }
    }

    fun setUserId(userId: String?) {
        // Works like setDeviceId but replaces the user id and keeps the device id and properties.
        this.first = userId
        for (plugin in this.third as ArrayList<Plugin>) {
            val identityStore = (plugin as ConnectorPlugin).connector.a
            val lock = (identityStore.lock as ReentrantReadWriteLock).readLock()
            lock.lock()
            val identity = try {
                identityStore.current as UserIdentity
            } finally {
                lock.unlock()
            }
            identityStore.update(UserIdentity(userId, identity.deviceId, identity.userProperties))
        }
    }

    fun supportsCustomTabs(): Boolean {
        // The candidate list is the default handler of a plain http VIEW intent, followed by the
        // extra packages, which are empty here. It returns true at the first candidate that
        // resolves a Custom Tabs service, and false if there is no default handler and no extra
        // packages.
        val extraPackages: List<String?>? = Collections.emptyList()
        val packageManager = (this.first as Context).packageManager
        var packages: List<String?> = extraPackages ?: ArrayList()
        val viewIntent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        val defaultHandler = packageManager.resolveActivity(viewIntent, 0)
        if (defaultHandler != null) {
            val packageName = defaultHandler.activityInfo.packageName
            val withDefault = ArrayList<String?>(packages.size + 1)
            withDefault.add(packageName)
            if (extraPackages != null) {
                withDefault.addAll(extraPackages)
            }
            packages = withDefault
        }
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        for (packageName in packages) {
            serviceIntent.setPackage(packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                // The package name comes from the loop, so this is true unless a null entry
                // resolved the service.
                return packageName != null
            }
        }
        // The warning is logged only on API 30 and later; the result is false either way.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w(
                "CustomTabsClient",
                "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName."
            )
        }
        return false
    }

    /**
     * Must run on the main thread. It builds one output edge per output config into a fresh
     * OutputMap in third, replacing any earlier map, hands the processor its input surface
     * request, then links every output and arranges for all outputs to close when the input edge
     * closes.
     */
    fun processSurfaces(input: ProcessorInput): OutputMap {
        MainThread.check()
        val processor = this.first as GlProcessor
        val processorName = processor.toString()
        val inputEdge = input.edge
        CommonUtils.logDebug(
            "SurfaceProcessorNode",
            "SurfaceProcessorNode Transform (Processor=" + processorName + "\n   inputEdge = " + inputEdge
        )
        val outputConfigs = input.outputConfigs
        val configIterator = outputConfigs.iterator()
        while (configIterator.hasNext()) {
            CommonUtils.logDebug("SurfaceProcessorNode", "   outputConfig = " + (configIterator.next() as OutConfig))
        }
        this.third = OutputMap(0)
        for (config in outputConfigs as List<OutConfig>) {
            val outputs = this.third as OutputMap
            val cropRect = config.cropRect
            // Each output matrix starts from the input's transform and then maps the crop
            // rectangle onto the output size with the config's rotation and mirroring.
            val matrix = Matrix(inputEdge.transform)
            val cropRectF = RectF(cropRect)
            val size = config.size
            val sizeRect = Transforms.sizeToRectF(size)
            val rotationDegrees = config.rotationDegrees
            val mirroring = config.mirroring
            matrix.postConcat(Transforms.getRectToRect(cropRectF, sizeRect, rotationDegrees, mirroring))
            // The crop size, rotated by the config's rotation, must equal the output size; for
            // example a 1920x1080 crop rotated by 90 must target 1080x1920, otherwise
            // checkArgument throws.
            Checks.checkArgument(
                Transforms.sizesMatch(Transforms.rotateSize(Transforms.rectToSize(cropRect), rotationDegrees), size)
            )
            val bufferRect = Rect(0, 0, size.width, size.height)
            val specBuilder = inputEdge.spec.toBuilder()
            specBuilder.resolution = size
            val spec = specBuilder.build()
            // The remaining rotation is the input's rotation minus the config's, for example 90 -
            // 90 = 0, and mirroring is on only when exactly one of the input and the config
            // mirrors.
            val rotation = inputEdge.rotationDegrees - rotationDegrees
            val mirror = inputEdge.mirroring != mirroring
            outputs.put(
                config,
                ProcessorEdge(config.targets, config.format, spec, matrix, false, bufferRect, rotation, -1, mirror)
            )
        }
        // The input surface request goes to the processor before any output is linked.
        processor.onInputSurface(inputEdge.createSurfaceRequest(this.second as CameraHandle?, true))
        for (entry in (this.third as OutputMap).entries) {
            // Each output is linked exactly once here; it also gets a listener built from this
            // handler, the input edge and the entry, to run when the output is invalidated.
            linkOutputEdge(inputEdge, entry)
            (entry.value as ProcessorEdge).addOnInvalidatedListener(DeferredAction(this, inputEdge, entry, 7))
        }
        val outputs = this.third as OutputMap
        inputEdge.closeListeners.add(OutputsCloser(outputs, 1))
        return this.third as OutputMap
    }

    fun clearPendingRequest() {
        // Tears down the request key held in second within the registry held in first: the key's
        // entry is taken out of b (and its number out of a) only if d does not hold the key, the
        // key is removed from e, and any pending results in f and g are logged and dropped.
        val it = (this.first as ActivityResultRegistry)
        val str = (this.second as String)

        if (!it.d.contains(str)) {
            val num = it.b.remove(str) as Int?

            if (num != null) {
                it.a.remove(num)
            }
        }

        it.e.remove(str)

        val linkedHashMap = it.f

        if (linkedHashMap.containsKey(str)) {
            Log.w(
                "ActivityResultRegistry",
                "Dropping pending result for request $str: ${(linkedHashMap.get(str))}"
            )
            linkedHashMap.remove(str)
        }

        val bundle = it.g
        if (bundle.containsKey(str)) {
            Log.w(
                "ActivityResultRegistry",
                "Dropping pending result for request $str: ${
                    CommonUtils.getParcelable(bundle, str, ActivityResult::class.java) as ActivityResult?
                }"
            )
            bundle.remove(str)
        }
        if (it.c.get(str) != null) {
            throw ClassCastException()
        }
    }

    fun build(): DeliveryContext {
        // Collects the name of every missing required field before failing; with both missing the
        // message reads "Missing required properties: backendName priority". The second slot may
        // be null.
        var str = ""

        if (this.first as String? == null) {
            str = " backendName"
        }
        if (this.third as DeliveryPriority? == null) {
            str = str + " priority"
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + str)
        }
        return DeliveryContext(this.first as String, this.second as ByteArray?, this.third as DeliveryPriority)
    }

    fun canLaunchUrl(url: String?): Boolean {
        // Returns false when no activity resolves the VIEW intent or when it resolves only to the
        // system fallback component, so that component never counts as a real handler.
        val it = Intent("android.intent.action.VIEW")
        it.setData(Uri.parse(url))
        var comShort = it.resolveActivity(((this.second as IntentResolver)).context.getPackageManager())?.toShortString()
            ?: return false

        return "{com.android.fallback/com.android.fallback.Fallback}" != comShort
    }

    /**
     * Links one output edge to its deferred surface. It must run on the main thread, the edge must
     * not be closed, and a second link attempt fails checkState. The camera is passed on only when
     * the input edge carries a camera transform.
     */
    fun linkOutputEdge(inputEdge: ProcessorEdge, entry: Map.Entry<*, *>) {
        val outputEdge = (entry.value as ProcessorEdge)
        CommonUtils.logDebug("SurfaceProcessorNode", "     -> outputEdge = $outputEdge")
        val resolution = inputEdge.spec.resolution
        val config = entry.key as OutConfig
        val cropRect = config.cropRect
        val camera = if (inputEdge.hasCameraTransform) this.second as CameraHandle? else null
        val info = TransformInfo(resolution, cropRect, camera, config.rotationDegrees, config.mirroring)
        val format = config.format
        MainThread.check()
        outputEdge.checkNotClosed()
        Checks.checkState("Consumer can only be linked once.", !outputEdge.linked)
        outputEdge.linked = true
        val surface = outputEdge.deferrableSurface
        // The surface future is passed to a SurfaceLinker on the main thread, and the tagged
        // callback receives the outcome, also on the main thread.
        FutureChain.addCallback(
            FutureChain.transformAsync(
                surface.getSurface(),
                SurfaceLinker(outputEdge, surface, format, info, null),
                CameraExecutors.mainThread()
            ),
            TaggedCallback(10, this, outputEdge, false),
            CameraExecutors.mainThread()
        )
    }

    override fun addObserver(executor: Executor, observer: DataObserver) {
        // Changes to the map happen under its own lock. The first observer triggers an
        // ObservationToggle on the main thread; later observers instead get a task on their own
        // executor, which must be an OrderedExecutor or the cast throws. Adding an observer
        // already present replaces its executor.
        val observers = this.second as HashMap<Any?, Any?>
        synchronized(observers) {
            val wasEmpty = observers.isEmpty()
            observers.put(observer, executor)
            if (wasEmpty) {
                CameraExecutors.mainThread().execute(ObservationToggle(this, 1))
            } else {
                val task = ObserverTask(13, this, observer)
                (executor as OrderedExecutor).execute(task)
            }
        }
    }

    override fun removeObserver(observer: DataObserver) {
        // Removing the last observer triggers the toggle with tag 0; removing an unknown observer
        // from an already empty map triggers it again.
        val observers = this.second as HashMap<Any?, Any?>
        synchronized(observers) {
            observers.remove(observer)
            if (observers.isEmpty()) {
                CameraExecutors.mainThread().execute(ObservationToggle(this, 0))
            }
        }
    }

    override fun fetchData(): ListenableFuture<*> {
        return CommonUtils.getFuture(FetchResolver(this, 2))
    }

    /**
     * Kinds 16 and 19 assemble a delivery runtime or a job scheduler from their providers; every
     * other kind resolves audio settings.
     */
    override fun get(): Any? {
        when (kind) {
            16 -> {
                val wallTime = WallTime()
                val clock = TaggedClock(12)
                val scheduler = (this.first as SettingsBuilder).get() as Scheduler
                val uploader = (this.second as SpecBuilder).get() as Uploader
                val initializer = (this.third as MessageBridge).get() as WorkInitializer
                return DeliveryRuntime(wallTime, clock, scheduler, uploader, initializer)
            }
            19 -> {
                val context = (this.first as SeparatorJoiner).held as Context
                val eventStore = (this.second as ValueSource).get() as EventStore
                val config = (this.third as LazyValue).get() as SchedulerConfig
                return JobScheduler(context, eventStore, config)
            }
            else -> {
                val audioSpec = this.first as a_2
                val audioSource = b_2.V(audioSpec)
                val audioFormat = b_2.W(audioSpec)
                val profile = this.second as AudioProfileData
                // A spec channel count of -1 means the profile's count is used; any other value
                // overrides it, for example profile 2 and spec 1 give 1.
                var channelCount = profile.channels
                val specChannelCount = audioSpec.e
                if (specChannelCount == -1) {
                    CommonUtils.logDebug(
                        "AudioSrcAdPrflRslvr",
                        "Resolved AUDIO channel count from AudioProfile: $channelCount"
                    )
                } else {
                    CommonUtils.logDebug(
                        "AudioSrcAdPrflRslvr",
                        "Media spec AUDIO channel count overrides AudioProfile [AudioProfile channel count: " +
                            channelCount + ", Resolved Channel Count: " + specChannelCount + "]"
                    )
                    channelCount = specChannelCount
                }
                val aspectRatio = this.third as Rational?
                val sampleRateRange = audioSpec.d
                val profileSampleRate = profile.sampleRate
                val sampleRates = b_2.a0(sampleRateRange, profileSampleRate, channelCount, audioFormat, aspectRatio)
                val captureSampleRate = sampleRates.capture
                val encodeSampleRate = sampleRates.encode
                CommonUtils.logDebug(
                    "AudioSrcAdPrflRslvr",
                    "Using resolved AUDIO sample rate or nearest supported from AudioProfile: Capture sample rate: " +
                        captureSampleRate + "Hz. Encode sample rate: " + encodeSampleRate +
                        "Hz. [AudioProfile sample rate: " + profileSampleRate + "Hz]"
                )
                val builder = AudioSettingsFactory.builder()
                builder.audioSource = audioSource
                builder.audioFormat = audioFormat
                builder.channelCount = channelCount
                builder.captureSampleRate = captureSampleRate
                builder.encodeSampleRate = encodeSampleRate
                return builder.build()
            }
        }
    }

    /**
     * Disposes players from a copied list so the map is not walked while disposing, then empties
     * the map.
     */
    fun disposeAllPlayers() {
        val players = this.third as HashMap<String?, AudioPlayer>
        for (player in ArrayList(players.values)) {
            player.dispose()
        }
        players.clear()
    }

    override fun onMessage(message: ByteBuffer, reply: ReplyCallback) {
        // listen installs a new sink and cancels any existing stream first, with onCancel(null);
        // if onListen throws, the sink is cleared and an error reply is sent. cancel only succeeds
        // while a stream is active. Any other method gets a null reply.
        val channel = this.third as StreamChannel
        val call = channel.codec.decodeCall(message)
        val method = call.method
        val isListen = method == "listen"
        val activeSink = this.second as AtomicReference<StreamSink?>
        val name = channel.name
        val codec = channel.codec
        val listener = this.first as StreamListener
        val arguments = call.arguments
        if (isListen) {
            val sink = ActiveSink(this)
            if (activeSink.getAndSet(sink) != null) {
                try {
                    listener.onCancel(null)
                } catch (e: RuntimeException) {
                    Log.e("EventChannel#$name", "Failed to close existing event stream", e)
                }
            }
            try {
                listener.onListen(arguments, sink)
                reply.reply(codec.encodeSuccess(null))
            } catch (e: RuntimeException) {
                activeSink.set(null)
                Log.e("EventChannel#$name", "Failed to open event stream", e)
                reply.reply(codec.encodeError("error", e.message, null))
            }
        } else {
            if (method != "cancel") {
                reply.reply(null)
                return
            }
            if (activeSink.getAndSet(null) != null) {
                try {
                    listener.onCancel(arguments)
                    reply.reply(codec.encodeSuccess(null))
                } catch (e: RuntimeException) {
                    Log.e("EventChannel#$name", "Failed to close event stream", e)
                    reply.reply(codec.encodeError("error", e.message, null))
                }
            } else {
                reply.reply(codec.encodeError("error", "No active stream to cancel", null))
            }
        }
    }

    @Throws(IOException::class)
    fun encode(stream: ByteArrayOutputStream, value: Any?) {
        val valueEncoders = this.second as HashMap<Any?, Any?>
        val objectEncoders = this.first as HashMap<Any?, Any?>
        val fallbackEncoder = this.third as FallbackEncoder
        val context = StreamEncoderContext(stream, objectEncoders, valueEncoders, fallbackEncoder)
        // A null value writes nothing and needs no encoder.
        if (value == null) {
            return
        }
        // The encoder is looked up by the value's exact runtime class, so a subclass without its
        // own entry fails with EncodingException.
        val encoder: Encoder? = objectEncoders[value.javaClass] as ObjectEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + value.javaClass)
        }
        encoder.encode(value, context)
    }

    /**
     * True only when the wrapped provider has the quality and getProfiles still yields a non-null
     * set after quirk handling.
     */
    override fun hasProfile(quality: Int): Boolean {
        if (!(this.first as ProfilesProvider).hasProfile(quality)) {
            return false
        }
        return getProfiles(quality) != null
    }

    /**
     * Events are moved before the stored values.
     */
    suspend fun migrate() {
        moveEvents()
        moveValues()
    }

    /**
     * Copies only the non-null user and device ids into the destination's properties file, each
     * write saving the file; any failure, including a destination that is not a
     * FileIdentityStorage, is logged and not rethrown.
     */
    fun migrateIdentity() {
        val logger = this.third as Logger
        try {
            val identity = (this.first as FileIdentityStorage).load()
            logger.debug("Loaded old identity: $identity")
            val userId = identity.userId
            val destination = this.second as IdentityStorage?
            if (userId != null) {
                (destination as FileIdentityStorage).propertiesFile.setProperty2("user_id", userId)
            }
            val deviceId = identity.deviceId
            if (deviceId != null) {
                (destination as FileIdentityStorage).propertiesFile.setProperty2("device_id", deviceId)
            }
        } catch (e: Exception) {
            logger.error("Unable to migrate file identity storage: " + e.message)
        }
    }

    fun getPosition(): Long {
        // Returns -1 until selectExtractor has created an input.
        val input = this.third as StreamInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    override fun onMethodCall(call: ChannelCall, result: MethodChannel.Result) {
        // init rejects an id that already exists; useLazyPreparation is cast to a non-null
        // Boolean, so leaving it out throws. disposePlayer reports success with an empty map even
        // for an unknown id.
        val method = call.method
        val players = this.third as HashMap<String?, AudioPlayer>
        when (method) {
            "init" -> {
                val id = call.argument("id") as String?
                if (players.containsKey(id)) {
                    (result as CallResult).error("Platform player " + id + " already exists", null, null)
                    return
                }
                val audioEffects = call.argument("androidAudioEffects") as List<*>?
                val loadConfiguration = call.argument("audioLoadConfiguration") as Map<*, *>?
                val offloadPreferences = call.argument("androidAudioOffloadPreferences") as Map<*, *>?
                val offloadSchedulingEnabled = call.argument("androidOffloadSchedulingEnabled") as Boolean?
                val useLazyPreparation = call.argument<Boolean>("useLazyPreparation") as Boolean
                val context = this.first as Context
                val messenger = this.second as BinaryMessenger
                players.put(
                    id,
                    AudioPlayer(
                        context,
                        messenger,
                        id,
                        loadConfiguration,
                        audioEffects,
                        offloadPreferences,
                        offloadSchedulingEnabled,
                        useLazyPreparation
                    )
                )
                (result as CallResult).success(null)
            }
            "disposePlayer" -> {
                val id = call.argument("id") as String?
                val player = players.get(id)
                if (player != null) {
                    player.dispose()
                    players.remove(id)
                }
                (result as CallResult).success(HashMap<Any?, Any?>())
            }
            "disposeAllPlayers" -> {
                disposeAllPlayers()
                (result as CallResult).success(HashMap<Any?, Any?>())
            }
            else -> {
                (result as CallResult).notImplemented()
            }
        }
    }

    fun getProfiles(quality: Int): ProfileSet? {
        // Cached results include null, so a quality that once failed is not looked up again.
        val cache = this.third as HashMap<Int, ProfileSet?>
        if (cache.containsKey(quality)) {
            return cache.get(quality)
        }
        val provider = this.first as ProfilesProvider
        if (provider.hasProfile(quality)) {
            val profiles: ProfileSet = provider.getAll(quality)!!
            val quirks = (this.second as CompositeHelper).getQuirks(StretchedVideoResolutionQuirk::class.java).iterator()
            var size: Size?
            while (true) {
                if (!quirks.hasNext()) {
                    size = null
                    break
                }
                if (quirks.next() as StretchedVideoResolutionQuirk? == null) {
                    continue
                }
                size = when (quality) {
                    4 -> Size(640, 480)
                    5 -> Size(960, 720)
                    6 -> Size(1440, 1080)
                    else -> null
                }
                break
            }
            if (size == null) {
                cache.put(quality, profiles)
                return profiles
            }
            // Every video profile is copied with only its width and height replaced; for example
            // quality 5 turns each one into 960x720.
            val videoProfiles = ArrayList<VideoProfileData>()
            for (video in profiles.videoProfiles() as List<VideoProfileData>) {
                videoProfiles.add(
                    VideoProfileData(
                        video.codec,
                        video.mediaType,
                        video.bitrate,
                        video.frameRate,
                        size.width,
                        size.height,
                        video.profile,
                        video.bitDepth,
                        video.chromaSubsampling,
                        video.hdrFormat
                    )
                )
            }
            // A set without video profiles falls through, so null is cached for that quality.
            if (!videoProfiles.isEmpty()) {
                val resized = StaticProfileSet.create(
                    profiles.durationSeconds(),
                    profiles.fileFormat(),
                    profiles.audioProfiles(),
                    videoProfiles
                )
                cache.put(quality, resized)
                return resized
            }
        }
        cache.put(quality, null)
        return null
    }

    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, data: EmojiData): Boolean {
        // The low two flag bits cache the result: 1 = no glyph, 2 = glyph present.
        if ((data.flags and 3) == 0) {
            val checker = this.third as GlyphChecker
            val metadata = data.metadataItem()
            val offset = metadata.fieldOffset(8)
            if (offset != 0) {
                (metadata.buffer as ByteBuffer).getShort(offset + metadata.position)
            }
            // One StringBuilder per thread is reused, so it is cleared before the chars from start
            // to end are copied in.
            val builders = GlyphChecker.builders as ThreadLocal<StringBuilder?>
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            val paint = checker.paint
            val text = builder.toString()
            val hasGlyph = paint.hasGlyph(text)
            val keptBits = data.flags and 4
            data.flags = if (hasGlyph) keptBits or 2 else keptBits or 1
        }
        return (data.flags and 3) == 2
    }

    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        if (this.third as String? == null) {
            val pending = this.second as ArrayDeque<String>
            if (!pending.isEmpty()) {
                this.third = pending.poll()
                return true
            }
            var trimmed: String
            do {
                val line = (this.first as BufferedReader).readLine()
                this.third = line
                if (line == null) {
                    return false
                }
                trimmed = line.trim { it <= ' ' }
                this.third = trimmed
            } while (trimmed.isEmpty())
        }
        return true
    }

    fun selectExtractor(
        reader: DataReader,
        uri: Uri,
        responseHeaders: Map<*, *>,
        position: Long,
        length: Long,
        output: OutputSink
    ) {
        val input = StreamInput(reader, position, length)
        this.third = input
        if (this.second as MediaExtractor? != null) {
            return
        }
        val extractors = (this.first as ExtractorFactory).createExtractors(uri, responseHeaders)
        val count = extractors.size
        CollectionChecks.checkNonnegative(count, "expectedSize")
        val failureDetails = FrozenListBuilder(count)
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        this.second = extractor
                        // The peek position is reset after every sniff attempt, match or not, and
                        // the read position must still equal the starting position unless an
                        // extractor has been chosen.
                        input.peekPosition = 0
                        break
                    }
                    failureDetails.add(extractor.sniffFailureDetails())
                } catch (e: EOFException) {
                    // the stream ended while sniffing; try the next extractor
                } catch (e: Throwable) {
                    StateChecks.checkState(this.second as MediaExtractor? != null || input.position == position)
                    input.peekPosition = 0
                    throw e
                }
                StateChecks.checkState(this.second as MediaExtractor? != null || input.position == position)
                input.peekPosition = 0
            }
            // When no extractor matches, the message lists every candidate's name separated by ",
            // ".
            if (this.second as MediaExtractor? == null) {
                val message = "None of the available extractors (" +
                    SeparatorJoiner(", ").join(CollectionChecks.transform(FrozenList.asList(extractors), TaggedFunction(9))) +
                    ") could read the stream."
                val details = failureDetails.build()
                val error = UnrecognizedFormatException(message, null, false, 1)
                FrozenList.copyOf(details)
                throw error
            }
        } else {
            this.second = extractors[0]
        }
        (this.second as MediaExtractor).init(output)
    }

    /**
     * Goes through the same cache and quirk handling as getProfiles.
     */
    override fun getAll(quality: Int): ProfileSet? {
        return getProfiles(quality)
    }

    override fun then(task: Task<Any?>): Any? {
        // Builds default code settings when none were given and applies the auth instance's
        // language code when it is set, then passes the token, email and settings on.
        val result = task.result as TokenResult
        val auth = FirebaseAuth.getInstance(AppHandle.getInstance((this.third as AccountUserImpl).appName))
        val token = result.token
        G_2.f(token)
        G_2.d(token)
        val email = this.first as String?
        G_2.d(email)
        var settings = this.second as CodeSettings?
        if (settings == null) {
            settings = CodeSettings(CodeSettingsBuilder())
        }
        val languageCode = auth.i
        if (languageCode != null) {
            settings.languageCode = languageCode
        }
        return auth.e.zza(token, email, settings)
    }

    /**
     * Needs an attached activity. The header bundle rides on the intent; flag 1024 is added only
     * when requireNonBrowser is set on API 30 and later. Returns false when no activity handles
     * the intent.
     */
    fun launchUrl(url: String, headers: Map<*, *>, requireNonBrowser: Boolean): Boolean {
        if (this.third as PluginActivity? == null) {
            throw NoActivityException()
        }
        val intent = Intent("android.intent.action.VIEW").setData(Uri.parse(url))
            .putExtra("com.android.browser.headers", toBundle(headers))
        if (requireNonBrowser && Build.VERSION.SDK_INT >= 30) {
            intent.addFlags(1024)
        }
        try {
            (this.third as PluginActivity).startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }

    suspend fun moveEvents() {
        // Rolls the source over, then moves each event file's events to the destination: a failed
        // event is logged and skipped, and the file is removed once all its events have been
        // tried. After that the tracker keys are cleared and the destination is rolled over; when
        // there are no files, only the keys are cleared.
        try {
            val source = this.first as EventStorage
            source.rollover()
            val files = source.readEventFiles()
            if (files.isEmpty()) {
                val tracker = source.fileTracker
                tracker.store.remove(tracker.primaryKey)
                tracker.store.remove(tracker.secondaryKey)
                return
            }
            for (file in files as List<String>) {
                val content = source.readEventsContent(file)
                val events = EventParsing.toEvents(JSONArray(content))
                var moved = 0
                // The counter rises for every event tried, including failed ones.
                for (event in events) {
                    moved++
                    try {
                        (this.second as EventStorage).writeEvent(event)
                    } catch (e: Exception) {
                        (this.third as Logger).error("can't move event (" + event + ") from file " + file + ": " + e.message)
                    }
                }
                (this.third as Logger).debug("Migrated " + moved + "/" + events.size + " events from " + file)
                source.removeFile(file)
            }
            val tracker = source.fileTracker
            tracker.store.remove(tracker.primaryKey)
            tracker.store.remove(tracker.secondaryKey)
            (this.second as EventStorage).rollover()
        } catch (e: Exception) {
            (this.third as Logger).error("can't move event files: " + e.message)
        }
    }

    /**
     * Never overwrites a value the destination already has. The source value is removed after a
     * successful write or when the destination already held one; if the write fails, the source is
     * kept.
     */
    suspend fun moveValue(key: StorageKey) {
        try {
            val value = (this.first as EventStorage).read(key) ?: return
            val destination = this.second as EventStorage
            if (destination.read(key) == null) {
                try {
                    (this.third as Logger).debug("Migrating " + key + " with value " + value)
                    destination.write(key, value)
                } catch (e: Exception) {
                    (this.third as Logger).error("can't write destination " + key + ": " + e.message)
                    return
                }
            }
            (this.first as EventStorage).remove(key)
        } catch (e: Exception) {
            (this.third as Logger).error("can't move " + key + ": " + e.message)
        }
    }

    /**
     * The cancellation listener runs on the direct executor; the completer is then stored in the
     * future, and the returned string is the completer's tag.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        completer.addCancellationListener(CancelAction(this, 1), CameraExecutors.direct())
        (this.third as ScheduledHandlerFuture).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (this.second as Callable<*>).toString()
    }

    /**
     * Each key is moved on its own, so one failure does not stop the others.
     */
    suspend fun moveValues() {
        moveValue(StorageKey.PREVIOUS_SESSION_ID)
        moveValue(StorageKey.LAST_EVENT_TIME)
        moveValue(StorageKey.LAST_EVENT_ID)
        moveValue(StorageKey.OPT_OUT)
        moveValue(StorageKey.Events)
        moveValue(StorageKey.APP_VERSION)
        moveValue(StorageKey.APP_BUILD)
    }

    @Throws(IOException::class)
    fun nextLine(): String? {
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        val line = this.third as String?
        this.third = null
        return line
    }
}
