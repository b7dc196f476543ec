/*
 * Writes one debug-level log line saying that a message accessor is being fetched for a device
 * side, prefixed with the accessor's id. The line is stamped with an instant captured when the
 * lambda was created. invoke builds a fresh copy bound to the given completion and runs
 * invokeSuspend at once, and invokeSuspend never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class MsgAccessorLog(
    val instant: Instant,
    continuation: Continuation<Any?>?,
    val side: DeviceSide,
    val accessor: ModularDevice
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> =
        MsgAccessorLog(instant, completion as Continuation<Any?>, side, accessor)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as MsgAccessorLog).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        var msg = buildString {
            append("[")
            // Formats the captured instant with the shared dateTimeFormat at utcOffset, not the
            // time at which this block runs.
            append(instant.format(dateTimeFormat, utcOffset))
            append("] ")
            append(accessor.id().prefixWith("Getting MsgAccessor for $side"))
        }
        val level = DebugLevel
        // Applies the filters in order, each one receiving the output of the previous one.
        if (filters.isNotEmpty()) for (f in filters) msg = f.formatMessage(level, msg)
        sinks.forEach { it.log(level, msg) }
        return kotlin.Unit
    }
}
