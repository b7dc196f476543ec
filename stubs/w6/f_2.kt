// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.getFuture under its R8 name t.
package w6

import b0.i
import b0.j_2
import com.google.common.util.concurrent.ListenableFuture

object f_2 {
    @JvmStatic
    fun t(resolver: j_2): ListenableFuture<Any?> {
        val completer = i()
        try {
            resolver.x(completer)
        } catch (e: Exception) {
            completer.future.setException(e)
        }
        return completer.future
    }
}
