/*
 * Carries state for RetryingSender.sendWithRetry across suspensions. On each resume it stores the
 * outcome in result and re-enters sendWithRetry with itself, passing null and false for the other
 * two arguments.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class ProcessorContinuation(
    val outer: RetryingSender,
    completion: Aa.c_2?
) : Aa.c_2(completion) {
    var failed = false
    var attempt = 0
    var startTime = 0L
    var result: Any? = null
    var label: Int = 0

    internal var keys: Set<*>? = null
    internal var target: RetryingSender? = null
    internal var counter: Ref.IntRef? = null
    internal var name: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed so sendWithRetry picks up its saved state.
        label = label or Int.MIN_VALUE
        return outer.sendWithRetry(null, false, this)
    }
}
