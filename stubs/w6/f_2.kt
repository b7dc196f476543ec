// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.getFuture under its R8 name t; F is
// ktor's HttpClientCall.save() (the call with its body read into memory), R8-merged into this class.
package w6

import b0.i
import b0.j_2
import com.google.common.util.concurrent.ListenableFuture
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save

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

    @JvmStatic
    suspend fun F(call: HttpClientCall): HttpClientCall = call.save()
}
