/*
 * Runs one short deferred action picked by the integer kind, casting the single target to whatever
 * type that branch needs, so the creator must pair each kind with a target of the matching type or
 * the cast throws ClassCastException. Kinds 0 through 28 each have a branch, and any other value
 * falls to the final branch, which treats the target as `r_2`. Longer actions live in private
 * helpers called from `run`. Several branches take a lock owned by the target before reading or
 * clearing shared collections, so they can be posted from any thread that shares that lock.
 */
package app.tasks2

import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.net.ConnectivityManager
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.l_2
import androidx.activity.o_2
import androidx.camera.camera2.internal.L0_2
import androidx.camera.camera2.internal.M_2
import androidx.camera.camera2.internal.j0_2
import androidx.camera.camera2.internal.w_2
import androidx.camera.camera2.internal.y_2
import androidx.camera.camera2.internal.z_2
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.video.A_2
import androidx.camera.video.P_2
import androidx.camera.video.T_2
import androidx.core.content.ContextCompat
import androidx.credentials.exceptions.n_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.F_2
import androidx.lifecycle.Lifecycle
import app.network2.NetworkCallbackTask
import codec.CodecHolder
import app.collection.ListUtils
import com.datadog.android.api.InternalLogger
import com.datadog.android.ndk.internal.NdkCrashLog
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import compat.CompatHelper
import crashlog.CrashLogMessages
import crashlog.CrashLogReader
import dispatch.DispatchTask
import dropdown.DropdownController
import dropdown.ExposedDropdownPopup
import emojiloader.EmojiFontState
import fontfiles.FontFileBuffers
import io.flutter.plugin.platform.r_2
import java.util.ArrayDeque
import app.provider.Logging2
import messaging.IntentServiceTask
import metadata.EmojiMetadata
import metadata.ObjectHolder
import netutils.NetworkUtils
import prefs.PreferenceQueue
import runentry.Entry
import runner.RunQueue
import sheets.SideSheetTask

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Under the session lock `a`, passes the whole pending collection `b` to `j` and then empties
     * it; because the clear sits in finally, a throwing `j` still leaves `b` empty, so the same
     * entries are not passed again on a later run.
     */
    private fun processPendingRequests() {
        val session = target as j0_2
        synchronized(session.a) {
            // An empty collection is left alone and `j` is not called.
            if (!session.b.isEmpty()) {
                try {
                    session.j(session.b)
                } finally {
                    session.b.clear()
                }
            }
        }
    }

    /**
     * Calls `h` on the provider first, then under the repository lock walks the provider's key set
     * `i`, or every key of the repository map `b` when `i` is null, and passes each key's entry to
     * `l`.
     */
    private fun unbindCameras() {
        val provider = target as LifecycleCameraProviderImpl
        provider.h()
        val repository = provider.e_2
        val keys = provider.i
        synchronized(repository.a) {
            val iterator = (keys ?: repository.b.keys).iterator()
            while (iterator.hasNext()) {
                val key = iterator.next() as androidx.camera.lifecycle.a_2
                // Keys with no entry in `b` are skipped rather than failing the cast below.
                if (repository.b.containsKey(key)) {
                    repository.l(repository.b[key] as androidx.camera.lifecycle.b_2)
                }
            }
        }
    }

    /**
     * Writes the whole queue as one string under `queueKey` while holding the queue's own lock, so
     * items cannot change partway through; each item is followed by the separator, so items "a"
     * and "b" with separator ";" are stored as "a;b;".
     */
    @Suppress("UNCHECKED_CAST")
    private fun persistQueue() {
        val preferenceQueue = target as PreferenceQueue
        synchronized(preferenceQueue.queue as ArrayDeque<*>) {
            val editor = (preferenceQueue.preferences as SharedPreferences).edit()
            val key = preferenceQueue.queueKey as String
            val builder = StringBuilder()
            for (item in preferenceQueue.queue as ArrayDeque<String>) {
                builder.append(item)
                builder.append(preferenceQueue.itemSeparator as String)
            }
            // `commit` writes synchronously before the lock is released, so the stored text
            // matches the queue as it was read.
            editor.putString(key, builder.toString()).commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 runs the pending task only when it reports ready; otherwise this run does
                // nothing.
                val pendingTask = (target as TaskHost).pendingTask
                if (pendingTask.isReady()) {
                    pendingTask.execute()
                }
            }
            // Kind 1 drains the queue from the front, checking before each entry that entries
            // remain and `current` is null, so an action that sets `current` stops the loop with
            // later entries still queued.
            1 -> while (true) {
                val queue = target as RunQueue
                val pending = queue.pendingEntries
                if (pending.isEmpty() || queue.current != null) {
                    return
                }
                (pending[0] as Entry).action.run()
                // Removal happens after the action runs, so an action that throws leaves its entry
                // at the front.
                pending.removeAt(0)
            }
            2 -> {
                val reader = target as CrashLogReader
                val crashDirectory = reader.crashDirectory
                val internalLogger = reader.internalLogger
                // Kind 2 reads only when `e.c` accepts the crash directory; if it does not,
                // neither field changes and `onReadCompleted` is not called.
                if (com.datadog.android.core.internal.persistence.file.e.c(crashDirectory, internalLogger)) {
                    try {
                        // The view event is captured before the files are read, so it is set even
                        // if no crash log is found.
                        reader.lastViewEvent = reader.viewEventProvider.invoke() as JsonObject?
                        val files = com.datadog.android.core.internal.persistence.file.e.e(crashDirectory, internalLogger)
                        if (files != null) {
                            for (file in files) {
                                // Only a file named "crash_log" is read; content that reads back
                                // as null sets `lastCrashLog` to null instead of keeping an older
                                // value.
                                if (file.name == "crash_log") {
                                    val content = com.datadog.android.core.internal.persistence.file.e.g(
                                        file,
                                        Kb.b_2.a,
                                        internalLogger,
                                    )
                                    reader.lastCrashLog = if (content != null) {
                                        reader.crashLogDeserializer.deserialize(content) as NdkCrashLog?
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                    } catch (exception: SecurityException) {
                        // A SecurityException is logged at ERROR level for the maintainer and
                        // telemetry targets, while any other exception propagates after the
                        // finally block runs.
                        com.datadog.android.api.a_2.b(
                            reader.internalLogger,
                            InternalLogger.Level.ERROR,
                            ListUtils.toList(
                                arrayOf(
                                    com.datadog.android.api.b_2.MAINTAINER,
                                    com.datadog.android.api.b_2.TELEMETRY,
                                ),
                            ),
                            CrashLogMessages.readErrorMessage,
                            exception,
                            48,
                        )
                    } finally {
                        // Called whether the read succeeded, found nothing or threw.
                        reader.onReadCompleted()
                    }
                }
            }
            3 -> {
                // Kind 3 asks the input method manager to show the keyboard for the view with flag
                // 1, `SHOW_IMPLICIT`; the `!!` throws if the service cannot be obtained.
                val view = target as View
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }
            4 -> (target as CodecHolder).perform()
            // Kind 5 loads an emoji font and reports the result through `loadCallback`; it returns
            // at once, checked under the lock, when no callback is registered.
            5 -> {
                val loader = target as EmojiFontState
                synchronized(loader.lock) {
                    if (loader.loadCallback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.fetchFont()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        // Waits for any current holder of the lock.
                        synchronized(loader.lock) {}
                    }
                    // Any code other than 0, including 2 after the wait above, raises an exception
                    // that the catch below sends to `onFailed`.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each trace section is closed in its own finally, so begin and end calls stay
                    // paired even when creating the typeface or the metadata throws.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fontInfos = arrayOf(fontInfo)
                        Trace.beginSection(
                            android.support.v4.media.session.b_2.S("TypefaceCompat.createFromFontInfo"),
                        )
                        val typeface = try {
                            o0.e.a.createTypeface(context, fontInfos, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFileBuffers.mapFile(loader.context, fontInfo.uri)
                        // A missing file buffer or typeface is also turned into a failure for
                        // `onFailed`.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, Logging2.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock and called only if still set,
                    // since it may have been cleared while the font was loading; `cleanUp` follows
                    // on both the success and the failure path.
                    synchronized(loader.lock) {
                        loader.loadCallback?.onLoaded(metadata)
                    }
                    loader.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(loader.lock) {
                        loader.loadCallback?.onFailed(throwable)
                    }
                    loader.cleanUp()
                }
            }
            6 -> {
                // Kind 6 runs the stored action `b` once and then clears it, so a repeated run
                // does nothing; if the action throws, `b` stays set.
                val holder = target as l_2
                val pending = holder.b
                if (pending != null) {
                    pending.run()
                    holder.b = null
                }
            }
            7 -> o_2.b(target as o_2)
            8 -> (target as CameraDevice).close()
            9 -> {
                val holder = target as y_2
                // Kind 9 does nothing once `holder.b` is set; otherwise it checks that the camera
                // state is one of the two reopening states, then calls `J(true)` or `K(true)`
                // depending on `c()`.
                if (!holder.b) {
                    val camera = holder.d as z_2
                    CompatHelper.checkState(
                        null,
                        camera.f.e == w_2.REOPENING || camera.f.e == w_2.REOPENING_QUIRK,
                    )
                    if (camera.c()) {
                        camera.f.J(true)
                    } else {
                        camera.f.K(true)
                    }
                }
            }
            10 -> (target as M_2).i.c()
            11 -> (target as ImageCapture.ScreenFlash).clear()
            12 -> processPendingRequests()
            13 -> {
                // Kind 13 passes each state in the set to its own `c`.
                for (state in target as LinkedHashSet<L0_2>) {
                    state.c(state)
                }
            }
            14 -> unbindCameras()
            15 -> {
                val recorderState = (target as ObjectHolder).value as A_2
                // Kind 15 retries only while `d` is false, logging the attempt number `e` and
                // posting a DispatchTask of kind 22 through `recorder.z().a` together with
                // `recorder.d`.
                if (!recorderState.d) {
                    Logging2.debug("Recorder", "Retry setupVideo #" + recorderState.e)
                    val recorder = recorderState.g
                    recorder.z().a(
                        DispatchTask(recorderState, recorderState.a, recorderState.b, 22),
                        recorder.d,
                    )
                }
            }
            16 -> (target as P_2).s()
            17 -> (target as T_2).k.b(null)
            18 -> (target as androidx.credentials.playservices.controllers.GetRestoreCredential.d_2).e()
                .m(n_2("No provider data returned."))
            19 -> {
                // Kind 19: when counter `b` is 0 it sets `c` and sends ON_PAUSE; then, if `a` is 0
                // and `c` is set, it sends ON_STOP and sets `d`. With `b` = 0 and `a` = 0 both
                // events go out in one run; with `b` = 0 and `a` = 1 only ON_PAUSE does.
                val tracker = target as F_2
                val counter = tracker.b
                val registry = tracker.f
                if (counter == 0) {
                    tracker.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (tracker.a == 0 && tracker.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    tracker.d = true
                }
            }
            20 -> {
                target as SideSheetTask
                // Kind 20 clears the pending flag first, so the task can be posted again.
                target.isPending = false
                val behavior = target.behavior as SideSheetBehavior<*>
                val viewDragHelper = behavior.i
                // With no drag helper, or one whose `f()` returns false, the target state is
                // applied through `r` only when `behavior.h` is 2; otherwise it goes through
                // `setStateInternal`.
                if (viewDragHelper == null || !viewDragHelper.f()) {
                    if (behavior.h == 2) {
                        behavior.r(target.targetState)
                    }
                } else {
                    target.setStateInternal(target.targetState)
                }
            }
            21 -> persistQueue()
            22 -> {
                val task = target as IntentServiceTask
                // Kind 22 logs that the intent took too long and completes the task with a null
                // result; `trySetResult` returns false instead of throwing if the task is already
                // complete.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + task.intent.action + " finishing.",
                )
                task.taskCompletionSource.trySetResult(null)
            }
            23 -> {
                val fragment = target as Fragment
                val controller = fragment.j0
                val savedState = fragment.d
                // Kind 23 restores the saved state into the registry and then drops `d`, so the
                // same bundle is not restored twice.
                controller.registry.performRestore(savedState)
                fragment.d = null
            }
            24 -> (target as com.google.android.material.timepicker.e).f()
            25 -> (target as DropdownController).refresh(true)
            26 -> {
                target as ExposedDropdownPopup
                // Kind 26 copies the text view's real popup visibility into the popup state and
                // records it in `wasPopupShowing`.
                val isPopupShowing = target.autoCompleteTextView.isPopupShowing
                target.setPopupShowing(isPopupShowing)
                target.wasPopupShowing = isPopupShowing
            }
            27 -> (target as TextInputLayout).d.requestLayout()
            28 -> {
                val task = target as NetworkCallbackTask
                val callback = task.callback
                val manager = task.source.connectivityManager as ConnectivityManager
                // Kind 28 reports the connection types worked out from the capabilities of the
                // currently active network.
                callback.notifyConnectivity(
                    NetworkUtils.getConnectionTypes(manager.getNetworkCapabilities(manager.activeNetwork)),
                )
            }
            else -> (target as r_2).e(false)
        }
    }
}
