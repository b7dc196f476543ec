// Stand-in: Guava's FutureCallback (as CameraX uses it) under the name PlatformChannelHandler uses.
package futures

interface ContextCallback {
    fun onSuccess(value: Any?)
    fun close(error: Throwable)
}
