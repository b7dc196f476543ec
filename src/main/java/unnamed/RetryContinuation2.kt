/*
 * Continuation object for SegmentRangeResolver.trimToSegment. When resumed, it stores the raw
 * outcome, flags its state and re-enters that method with itself. The segment, reference and
 * result fields are not read in this class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation2(
    val owner: SegmentRangeResolver,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var segment: Segment? = null
    var firstRef: kotlin.jvm.internal.w_2? = null
    var secondRef: kotlin.jvm.internal.w_2? = null
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the label so the owner resumes its state machine instead of starting anew.
        this.state = this.state or Int.MIN_VALUE
        // Both leading arguments are passed as null on resumption, so trimToSegment must take its
        // inputs from this continuation instead.
        return owner.trimToSegment(null, null, this)
    }
}
