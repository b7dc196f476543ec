// Stand-in: Play services' TaskCompletionSource: a task's result, set once.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    var result: T? = null
        private set
    var isComplete = false
        private set

    fun setResult(value: T) {
        check(!isComplete) { "Task is already complete" }
        result = value
        isComplete = true
    }
}
