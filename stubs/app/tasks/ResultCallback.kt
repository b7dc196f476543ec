// Stand-in: a callback that a ResultDispatcher holds for a request code.
package app.tasks

fun interface ResultCallback {
    fun onResult(value: Any?)
}
