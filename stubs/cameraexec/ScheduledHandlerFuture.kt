// Stand-in: CameraX's HandlerScheduledFuture: when it runs, its completer gets the callable's
// result.
package cameraexec

import futures.FutureCompleter
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

class ScheduledHandlerFuture(private val callable: Callable<*>) : Runnable {
    val completerRef = AtomicReference<FutureCompleter?>(null)

    override fun run() {
        val completer = completerRef.getAndSet(null) ?: return
        try {
            completer.set(callable.call())
        } catch (e: Exception) {
            completer.setException(e)
        }
    }
}
