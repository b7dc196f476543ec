// Stand-in names: the members J calls under other names on classes that are served or already stood
// in: kotlinx.coroutines' CancellableContinuation.resumeUndispatched (resumeOn, as a Handler
// dispatcher's delay resumes its continuation), Callable.call (load, as Play services' Tasks.call
// runs it), Flutter's EventSink.success / error (emit, emitError) and MethodChannel.Result.success /
// error (reply, replyError).
package androidx.camera.video

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.Callable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher

fun <T> CancellableContinuation<T>.resumeOn(dispatcher: CoroutineDispatcher, value: T) =
    with(this) { dispatcher.resumeUndispatched(value) }

fun Callable<*>.load(): Any? = call()

fun EventChannel.EventSink.emit(event: Any?) = success(event)

fun EventChannel.EventSink.emitError(code: String, message: String?, details: Any?) = error(code, message, details)

fun MethodChannel.Result.reply(result: Any?) = success(result)

fun MethodChannel.Result.replyError(code: String, message: String?, details: Any?) = error(code, message, details)
