// Stand-in: the Flutter engine's BinaryReply and a binary message's target under the names
// PlatformChannelHandler uses.
package replies

fun interface ReplyCallback {
    fun reply(reply: java.nio.ByteBuffer?)
}

class MessageTarget
