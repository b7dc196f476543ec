// Stand-in: Flutter's BasicMessageChannel.Reply for the pigeon host handlers: the answer to one
// message (the wrapped result or error list).
package app.ralbedor

fun interface BinaryReply {
    fun reply(reply: Any?)
}
