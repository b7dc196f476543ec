// Stand-in: CameraX's Futures helpers, over Guava's.
package futures

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object FutureUtils {
    @JvmStatic
    fun immediateFuture(value: Any?): ListenableFuture<Any?> = Futures.immediateFuture(value)

    @JvmStatic
    fun <V> nonCancellationPropagating(future: ListenableFuture<V>): ListenableFuture<V> = Futures.nonCancellationPropagating(future)

    @JvmStatic
    fun <V> addCallback(future: ListenableFuture<V>, callback: ResultCallback, executor: Executor) {
        Futures.addCallback(future, object : FutureCallback<V> {
            override fun onSuccess(result: V) = callback.onSuccess(result)

            override fun onFailure(t: Throwable) = callback.onFailure(t)
        }, executor)
    }
}
