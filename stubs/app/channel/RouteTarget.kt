// Stand-in: the receiver of a routed channel message.
package app.channel

fun interface RouteTarget {
    fun receive(message: ChannelMessage)
}
