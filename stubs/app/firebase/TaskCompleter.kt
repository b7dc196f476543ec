// Stand-in: a FlutterFire call's completion (TaskCompletionSource of no value): done, or failed
// with the task's exception.
package app.firebase

interface TaskCompleter {
    fun complete()

    fun completeWithError(error: Exception?)
}
