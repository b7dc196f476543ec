// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Completer over a Guava SettableFuture.
package futures

import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

/**
 * This has no setCancelled and, unlike the real Completer, never fails the future once it is
 * garbage-collected unset.
 */
class FutureCompleter(private val future: SettableFuture<Any?>) {
    fun set(value: Any?) = future.set(value)

    fun setException(error: Throwable) = future.setException(error)

    fun addCancellationListener(listener: Runnable, executor: Executor) =
        future.addListener({ if (future.isCancelled) listener.run() }, executor)
}
