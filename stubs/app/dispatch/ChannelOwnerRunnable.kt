// Stand-in: the merged main-thread lambda of Flutter's result wrapper under the name
// app.dispatch.ResultCallback posts (kind 0: the call is not implemented, told to the channel result).
package app.dispatch

import channel.ChannelOwner

class ChannelOwnerRunnable(private val owner: ChannelOwner, private val kind: Int) : Runnable {
    override fun run() = owner.notImplemented()
}
