// Stand-in: Play services' TaskCompletionSource: the side of a Task that sets its result or
// exception, once.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    val task = Task<T>()

    val result: T? get() = if (task.isComplete) task.result else null
    val isComplete: Boolean get() = task.isComplete

    fun setResult(value: T) = task.complete(value, null)

    fun setException(e: Exception) = task.complete(null, e)

    /** Sets the result unless the task is already complete; says whether it did. */
    fun trySetResult(value: T): Boolean = try {
        setResult(value)
        true
    } catch (e: IllegalStateException) {
        false
    }
}
