// Stand-in: CameraX's FutureCallback: told the value or the failure of a future.
package futures

interface ResultCallback {
    fun onSuccess(result: Any?)

    fun onFailure(t: Throwable)
}
