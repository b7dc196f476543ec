// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Completer under its R8 name.
package b0

import com.google.common.util.concurrent.SettableFuture

class i {
    val future: SettableFuture<Any?> = SettableFuture.create()

    fun b(value: Any?): Boolean = future.set(value)
}
