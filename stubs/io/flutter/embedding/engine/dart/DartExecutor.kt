// Stand-in for the Flutter engine's DartExecutor: the in-process BinaryMessenger between the
// Android side (handlers set here) and the Dart side, which no engine runs here. Whatever plays the
// Dart side sends its messages with dispatchFromDart and receives what Android sends through
// dartHandler.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

class DartExecutor : engine.Messenger {
    private val handlers = ConcurrentHashMap<String, BinaryMessenger.BinaryMessageHandler>()

    /** Receives every message that the Android side sends to Dart, by channel name. */
    @Volatile var dartHandler: ((String, ByteBuffer?, BinaryMessenger.BinaryReply?) -> Unit)? = null

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        message?.rewind()
        val handler = dartHandler
        if (handler == null) callback?.reply(null) else handler(channel, message, callback)
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** Delivers a message from Dart to the handler of [channel]; with none, the reply is null. */
    fun dispatchFromDart(channel: String, message: ByteBuffer?, reply: BinaryMessenger.BinaryReply) {
        message?.rewind()
        val handler = handlers[channel]
        if (handler == null) reply.reply(null) else handler.onMessage(message, reply)
    }
}
