/*
 * Adapts a ChannelOwner to MethodChannel.Result and app.tasks.ResultCallback. Every success, error
 * and notImplemented call is posted to the main looper instead of reaching owner directly, and
 * kind chooses which runnable carries it.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import app.camera.dispatch.KeyedRunnable
import app.credentials.bridge.TaggedRunnable
import app.rtsp.RtspResponseHandler
import channel.ChannelOwner
import io.flutter.plugin.common.MethodChannel

/** Forwards method channel results to the main thread; [kind] selects the variant. */
class ResultCallback(val owner: ChannelOwner, val kind: Int) : MethodChannel.Result, app.tasks.ResultCallback {
    /**
     * Bound to the main looper at construction, so calls from any thread reach owner on the main
     * thread in posting order.
     */
    val handler: Handler = Handler(Looper.getMainLooper())


    override fun success(result: Any?) {
        when (kind) {
            0 -> handler.post(RtspResponseHandler(16, this, result))
            else -> handler.post(TaggedRunnable(21, this, result))
        }
    }

    override fun error(
        errorCode: String, errorMessage: String?,
        errorDetails: Any?,
    ) {
        when (kind) {
            // Both kinds post a DispatchTask, kind 0 or 6, whose branch calls owner.error with
            // these three values.
            0 -> handler.post(DispatchTask(this, errorCode, errorMessage, errorDetails, 0))
            else -> handler.post(DispatchTask(this, errorCode, errorMessage, errorDetails, 6))
        }
    }

    /** What RtspResponseHandler's kind 16 delivers on the main thread: the result, to owner. */
    override fun onResult(value: Any?) = owner.success(value)

    override fun notImplemented() {
        when (kind) {
            0 -> handler.post(ChannelOwnerRunnable(owner, 0))
            else -> handler.post(KeyedRunnable(this, 21))
        }
    }
}
