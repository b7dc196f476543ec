/*
 * Holds the saved state of ScanCoordinator.unlockDfu between suspensions, with its many fields
 * keeping the values that must live past each suspend point. On resume it calls unlockDfu again
 * with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class PgRetryContinuation(
    private val owner: ScanCoordinator,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var tag: String? = null; var iterator: Iterator<*>? = null; var index: Int = 0; var resumeState: Int = 0
    var retryIndex: Int = 0; var startTime: Long = 0L; var result: Any? = null; var flags: Int = 0
    var firstValue: String? = null; var secondValue: String? = null; var session: ScanCoordinator? = null; var counter: Ref.IntRef? = null

    /**
     * The resume marker goes into flags, not resumeState, which is left as it is. The two leading
     * arguments are passed as null, so this continuation is the only input given on re-entry.
     */
    override fun invokeSuspend(o: Result<Any?>): Any? {
        // The sign bit marks the state as resumed before re-entering unlockDfu
        result = o; flags = flags or Int.MIN_VALUE
        return owner.unlockDfu(null, null, this)
    }
}
