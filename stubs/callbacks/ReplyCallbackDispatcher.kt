// Stand-in: an R8-merged reply class as the CameraX plugin's Flutter APIs use it (kinds 7 and 29
// alike): Dart's answer to a pigeon call, [] or [code, message, details], is passed to the
// callback as success or as a CameraXError; no answer at all is a channel error.
package callbacks

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.camerax.CameraXError

class ReplyCallbackDispatcher(private val callback: (Result<Unit>) -> Unit, private val kind: Int) : BasicMessageChannel.Reply<Any> {
    override fun reply(reply: Any?) {
        val answer = reply as? List<*>
        when {
            answer == null -> callback(Result.failure(CameraXError("channel-error", "Unable to establish connection on channel.", "")))
            answer.size > 1 -> callback(Result.failure(CameraXError(answer[0] as String, answer[1] as String?, answer[2])))
            else -> callback(Result.success(Unit))
        }
    }
}
