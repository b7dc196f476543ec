/*
 * Keeps saved values and a label for ConnectionManager.reconnectWithBackoff between suspensions;
 * when resumed it stores the result, marks the label and calls that method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class StateMachineContinuation(
    private val owner: ConnectionManager,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedOwner: ConnectionManager? = null
    var savedLong: Long = 0L
    var savedCount: Int = 0
    var labelBits: Int = 0
    var savedResult2: Result<Any?> = Result.success(null)
    var key: String? = null
    var counter: Ref.IntRef? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult2 = result
        // OR-ing in Int.MIN_VALUE sets only the sign bit and leaves the low bits of labelBits
        // unchanged.
        labelBits = labelBits or Int.MIN_VALUE
        return owner.reconnectWithBackoff(this)
    }
}
