// Stand-in: the messages Datadog logs when a feature context's write lock is not had: kind 1, the
// wait was interrupted; else, it timed out.
package sdkcore

import java.util.concurrent.locks.Lock

class LockFailureMessage(private val lock: Lock, private val kind: Int = 0) : () -> String {
    override fun invoke(): String =
        if (kind == 1) "Interrupted while waiting for the feature context lock $lock" else "Unable to get the feature context lock $lock in time"
}
