// Stand-in: AndroidX concurrent's Completer as Camera2's exposure control uses it: set / fail,
// once.
package app.futures

import com.google.common.util.concurrent.SettableFuture

class CompletionCallback {
    val future: SettableFuture<Any?> = SettableFuture.create()

    fun set(value: Any?): Boolean = future.set(value)

    fun fail(t: Throwable): Boolean = future.setException(t)
}
