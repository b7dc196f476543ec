// Stand-in for the Flutter engine's BasicMessageChannel: messages of one codec in both directions.
package io.flutter.plugin.common

open class BasicMessageChannel<T> @JvmOverloads constructor(
    private val messenger: BinaryMessenger,
    private val name: String,
    private val codec: MessageCodec<T>,
    @Suppress("UNUSED_PARAMETER") taskQueue: Any? = null,
) {
    init {
        MethodChannel.codecs[name] = codec
    }

    @JvmOverloads
    fun send(message: T?, callback: Reply<T>? = null) {
        messenger.send(name, codec.encodeMessage(message), callback?.let { cb ->
            BinaryMessenger.BinaryReply { cb.reply(codec.decodeMessage(it)) }
        })
    }

    fun setMessageHandler(handler: MessageHandler<T>?) {
        messenger.setMessageHandler(name, handler?.let { h ->
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                h.onMessage(codec.decodeMessage(message), Reply { reply.reply(codec.encodeMessage(it)) })
            }
        })
    }

    fun interface MessageHandler<T> {
        fun onMessage(message: T?, reply: Reply<T>)
    }

    fun interface Reply<T> {
        fun reply(reply: T?)

        /** reply under its R8 name, as a merged listener overrides it. */
        fun f(reply: T?) = reply(reply)
    }
}
