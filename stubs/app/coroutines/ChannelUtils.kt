// Stand-in: kotlinx.coroutines' trySendBlocking (the real one) as a callback flow's sender calls it.
package app.coroutines

import app.channels.SendScope
import kotlinx.coroutines.channels.trySendBlocking

object ChannelUtils {
    @JvmStatic
    fun sendBlocking(scope: SendScope, value: Any?) {
        scope.trySendBlocking(value)
    }
}
