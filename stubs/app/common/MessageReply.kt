// Stand-in name: Flutter's BasicMessageChannel.Reply as the pigeon host handlers take it.
package app.common

typealias MessageReply = app.ralbedor.BinaryReply
