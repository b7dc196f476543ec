// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Completer under an invented name: it
// completes its future (a Guava SettableFuture) with a value or a failure.
package app.futures

import com.google.common.util.concurrent.SettableFuture

class Completer<T> {
    val future: SettableFuture<T?> = SettableFuture.create()

    fun set(value: T?): Boolean = future.set(value)

    fun setException(error: Throwable): Boolean = future.setException(error)
}
