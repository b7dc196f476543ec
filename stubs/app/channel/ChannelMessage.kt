// Stand-in: a message on a named channel, as MessageRouter hands it on.
package app.channel

class ChannelMessage(val channel: String, val payload: Any?)
