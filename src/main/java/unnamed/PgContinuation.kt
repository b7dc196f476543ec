/*
 * Holds the saved state of ScanCoordinator.queryStatus between suspensions, with its fields
 * keeping the values that must live past a suspend point. On resume it calls queryStatus again
 * with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class PgContinuation(
    private val owner: ScanCoordinator,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var startTime: Long = 0L; var result: Any? = null; var resumeState: Int = 0
    var pgRef: ScanCoordinator? = null; var counter: Ref.IntRef? = null; var label: String? = null; var retryCount: Int = 0

    /**
     * The lower 31 bits of resumeState are kept, so a state of 2 becomes 0x80000002. The Result is
     * stored first so it is in place when queryStatus runs.
     */
    override fun invokeSuspend(o: Result<Any?>): Any? {
        // The sign bit marks the state as resumed before re-entering queryStatus
        result = o; resumeState = resumeState or Int.MIN_VALUE
        return owner.queryStatus(this)
    }
}
