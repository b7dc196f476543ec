// Stand-in: Play services' Tasks.await: blocks (never on the main thread) until the task is
// complete, then its result, or its failure wrapped in an ExecutionException.
package com.google.android.gms.tasks

import android.os.Looper
import java.util.concurrent.ExecutionException

object Tasks {
    @JvmStatic
    fun <T> await(task: Task<T>): T? {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Must not be called on the main application thread" }
        task.awaitCompletion()
        task.exception?.let { throw ExecutionException(it) }
        return task.result
    }
}
