/*
 * Writes one debug-level log line saying an upload is starting, with the payload's length in bytes
 * and the attempt number. The line is timestamped with the instant captured at creation. invoke
 * rebinds a copy to the completion and runs invokeSuspend immediately. That call builds the text,
 * passes it through every filter in turn and gives it to every sink, never suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class UploadStartLog(
    val instant: Instant, continuation: Continuation<Any?>?, val payload: ByteArray,
    val attempt: Int
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> =
        UploadStartLog(instant, completion as Continuation<Any?>, payload, attempt)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as UploadStartLog).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        var msg = buildString {
            append("[")
            append(instant.format(dateTimeFormat, utcOffset))
            append("] ")
            // Only the payload's size is logged, never its bytes. For example, a 2048-byte payload
            // on attempt 3 reads "2048 bytes (attempt 3)".
            append("ZCloudUploader: Starting upload of ${payload.size} bytes (attempt $attempt)")
        }
        val level = DebugLevel
        if (filters.isNotEmpty()) for (f in filters) msg = f.formatMessage(level, msg)
        sinks.forEach { it.log(level, msg) }
        return kotlin.Unit
    }
}
