// Stand-in for the Flutter engine's BinaryMessenger (io.flutter.plugin.common), which is not served
// as a jar: named channels carrying ByteBuffers between the Android side and the Dart side.
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface BinaryMessenger {
    fun send(channel: String, message: ByteBuffer?) = send(channel, message, null)

    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }
}
