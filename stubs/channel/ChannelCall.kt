// Stand-in name: Flutter's MethodCall, as channel.Call that CallHandler takes.
package channel

typealias ChannelCall = Call
