/*
 * Continuation object for DeviceInfoFetcher.fetchDeviceInfo. When resumed, it stores the raw
 * outcome and calls that method again with itself as the continuation. The mutable fields are not
 * read in this class; they live here so they persist between calls that receive this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ResumeContinuation2(
    val fetcher: DeviceInfoFetcher,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var owner: DeviceInfoFetcher? = null
    var index: Int = 0
    var ref: Ref.IntRef? = null
    var name: String? = null
    var elapsed: Long = 0L
    var result: Any? = null
    var state: Int = 0

    /**
     * Returns whatever fetchDeviceInfo returns, which is either a result or a suspension marker
     * for the caller.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw value held by the Result, which may be a success value or a failure
        // wrapper.
        this.result = result.value
        // Flags the label so the owner resumes its state machine instead of starting anew.
        this.state = this.state or Int.MIN_VALUE
        return fetcher.fetchDeviceInfo(this)
    }
}
