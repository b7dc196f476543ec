// Stand-in: a FlutterFire call's result handler: a finished task's result or its exception.
package app.firebase

interface TaskResultHandler {
    fun handleResult(result: Any?)

    fun handleError(error: Exception?)
}
