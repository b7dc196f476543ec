/*
 * Continuation object for DeviceInfoFetcher.fetchHardwareInfo. When resumed, it stores the raw
 * outcome, flags its state and calls that method again with itself. Its fields, including the Data
 * reference, are not read in this class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import com.dalbevio.sdk.core.Data
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class WithDataContinuation(
    val owner: DeviceInfoFetcher,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var fetcher: DeviceInfoFetcher? = null
    var data: Data<*>? = null
    var ref: Ref.IntRef? = null
    var name: String? = null
    var index: Int = 0
    var elapsed: Long = 0L
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the Result's raw value, whether a success value or a failure wrapper.
        this.result = result.value
        // Flags the label so the owner resumes its state machine instead of starting anew.
        this.state = this.state or Int.MIN_VALUE
        // The return value, either a finished value or a suspension marker, passes straight back
        // to the caller.
        return owner.fetchHardwareInfo(this)
    }
}
