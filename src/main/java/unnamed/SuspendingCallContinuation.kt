@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Keeps stopActivity's locals in these fields so their values survive across suspension points.
 */
internal class SuspendingCallContinuation(
    val target: ActivityRepository,
    completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var buffer: DeviceActivity? = null
    var items: Iterable<*>? = null
    var iterator: Iterator<*>? = null
    var index: Int = 0
    var elapsed: Long = 0
    var result: Any? = null
    var stateFlags: Int = 0
    var source: ActivityRepository? = null
    var counter: Ref.IntRef? = null
    var label: String? = null
    var config: CacheActivity? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resumption, so stopActivity continues from
        // its saved state.
        stateFlags = stateFlags or Int.MIN_VALUE
        return target.stopActivity(this)
    }
}
