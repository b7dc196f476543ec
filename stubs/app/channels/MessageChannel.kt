// Stand-in: kotlinx.coroutines' channel as an actor's queue: closeChannel(cancel, cause) closes it
// (or cancels it, dropping what waits), tryTake() is tryReceive (a ChannelResult).
package app.channels

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel

class MessageChannel(@JvmField val channel: Channel<Any?> = Channel(Channel.UNLIMITED)) {
    fun closeChannel(cancel: Boolean, cause: Throwable?): Boolean =
        if (cancel) {
            channel.cancel(cause as? CancellationException ?: CancellationException(cause?.message, cause))
            true
        } else {
            channel.close(cause)
        }

    fun tryTake(): Any? = channel.tryReceive()
}
