// Stand-in: Play services' Task: a result or an exception that comes once; listeners run on the
// main thread once it has come (at once posted, if it already has).
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

open class Task<T> {
    private val lock = Any()
    private val listeners = ArrayList<(Task<T>) -> Unit>()
    private var value: T? = null
    private val done = java.util.concurrent.CountDownLatch(1)

    var isComplete = false
        private set
    var exception: Exception? = null
        private set

    val isSuccessful: Boolean get() = isComplete && exception == null

    /** The result; throws the failure wrapped when the task failed, or when it is not complete. */
    val result: T?
        get() {
            check(isComplete) { "Task is not yet complete" }
            exception?.let { throw RuntimeExecutionException(it) }
            return value
        }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> =
        addListener { if (it.isSuccessful) listener.onSuccess(it.value as T) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> =
        addListener { task -> task.exception?.let { listener.onFailure(it) } }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> = addListener { listener.onComplete(it) }

    /** A task that ends as the task the continuation returns for this one ends (run once this one has). */
    fun <R> continueWithTask(continuation: Continuation<T, Task<R>>): Task<R> {
        val next = Task<R>()
        addListener { done ->
            val task = try {
                continuation.then(done)
            } catch (e: Exception) {
                next.complete(null, e)
                return@addListener
            }
            task.addListener { next.complete(it.value, it.exception) }
        }
        return next
    }

    internal fun complete(result: T?, failure: Exception?) {
        val toRun = synchronized(lock) {
            check(!isComplete) { "Task is already complete" }
            value = result
            exception = failure
            isComplete = true
            ArrayList(listeners).also { listeners.clear() }
        }
        done.countDown()
        toRun.forEach { post(it) }
    }

    /** Blocks until the task is complete (Tasks.await). */
    internal fun awaitCompletion() = done.await()

    private fun addListener(listener: (Task<T>) -> Unit): Task<T> {
        val now = synchronized(lock) { if (isComplete) true else { listeners.add(listener); false } }
        if (now) post(listener)
        return this
    }

    private fun post(listener: (Task<T>) -> Unit) {
        Handler(Looper.getMainLooper()).post { listener(this) }
    }
}

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
