// Stand-in: hands a channel message to the target it is routed to.
package app.channel

object MessageRouter {
    @JvmStatic
    fun route(message: ChannelMessage, target: RouteTarget) = target.receive(message)
}
