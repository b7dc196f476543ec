// Stand-in: results by request code: a callback registered for a code gets the values
// dispatched for it, a value that comes first waits for its callback.
package app.tasks

import app.values.ResultValue

open class ResultDispatcher {
    private val callbacks = HashMap<Int, ResultCallback>()
    private val waiting = HashMap<Int, ResultValue>()

    @Synchronized
    fun dispatchValue(code: Int, value: ResultValue) {
        val callback = callbacks[code]
        if (callback != null) callback.onResult(value.value) else waiting[code] = value
    }

    @Synchronized
    fun dispatchCallback(code: Int, callback: ResultCallback) {
        callbacks[code] = callback
        waiting.remove(code)?.let { callback.onResult(it.value) }
    }
}
