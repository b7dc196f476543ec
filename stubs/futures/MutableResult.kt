// Stand-in: androidx.work's SettableFuture: completeWith (setFuture) takes the value of another
// future once it is done, or its cancellation.
package futures

import com.google.common.util.concurrent.ListenableFuture

class MutableResult : ResultFuture() {
    fun completeWith(future: ListenableFuture<*>) {
        future.addListener({
            val result = if (future.isCancelled) CancelledState(false) else runCatching { future.get() }.getOrElse { it }
            synchronized(this) { if (value == null) value = result }
        }, Runnable::run)
    }
}
