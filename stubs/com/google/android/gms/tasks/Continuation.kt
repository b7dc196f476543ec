// Stand-in: Play services' Continuation: what a task's outcome continues with.
package com.google.android.gms.tasks

fun interface Continuation<T, R> {
    fun then(task: Task<T>): R
}
