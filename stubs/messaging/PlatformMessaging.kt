// Stand-in: Flutter engine classes under the names PlatformChannelHandler uses: BufferDecoder =
// BinaryCodec's decoding (the bytes of a message), ChannelOwner = a method call's Result,
// DefaultCodec = the standard method codec, DeviceEventSink = MethodCall, MessageHandler =
// BinaryMessageHandler (or, with onMessage, BasicMessageChannel's MessageHandler), MethodCallHandler and MethodChannelBridge = MethodChannel with its handler
// (or, made over a message codec, a BasicMessageChannel that sends).
package messaging

import bridge.ChannelLink
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCodec
import io.flutter.plugin.common.StandardMethodCodec
import java.nio.ByteBuffer
import replies.ReplyCallback

class BufferDecoder private constructor() {
    companion object {
        @JvmField val instance = BufferDecoder()

        @JvmStatic
        fun toBytes(buffer: ByteBuffer?): ByteArray? = buffer?.let { ByteArray(it.remaining()).also { bytes -> it.duplicate().get(bytes) } }
    }
}

interface ChannelOwner : MethodChannel.Result

object DefaultCodec {
    @JvmField val instance: MethodCodec = StandardMethodCodec.INSTANCE
}

open class DeviceEventSink(method: String, arguments: Any?) : MethodCall(method, arguments)

interface MessageHandler<T> {
    fun handleBuffer(buffer: ByteBuffer, reply: ReplyCallback): Unit = throw UnsupportedOperationException("a message handler of decoded messages")

    /** The same role for a decoded message, as the pigeon host handlers take it. */
    fun onMessage(message: T?, callback: app.ralbedor.BinaryReply): Unit = handleCall(message, callback)

    /** The same role under the name the camera plugin's dispatcher gives it. */
    fun handleCall(message: Any?, replyChannel: app.ralbedor.BinaryReply): Unit = throw UnsupportedOperationException("a message handler of buffers")
}

interface MethodCallHandler {
    fun onMethodCall(call: DeviceEventSink, result: MethodChannel.Result)
}

class MethodChannelBridge private constructor(private val channel: MethodChannel?, private val messageChannel: BasicMessageChannel<Any>?) {
    constructor(messenger: BinaryMessenger, name: String, codec: MethodCodec, taskQueue: Any?) :
        this(MethodChannel(messenger, name, codec, taskQueue), null)

    /** The webview plugin's pigeon APIs make it over a message codec: a message channel (send). */
    constructor(messenger: BinaryMessenger, name: String, codec: MessageCodec<Any>, taskQueue: Any?) :
        this(null, BasicMessageChannel(messenger, name, codec, taskQueue))

    fun send(message: Any?, reply: BasicMessageChannel.Reply<Any>?) = messageChannel!!.send(message, reply)

    fun setHandler(link: ChannelLink?) {
        channel!!.setMethodCallHandler(link?.let {
            object : MethodChannel.MethodCallHandler {
                override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) =
                    it.handler.onMethodCall(DeviceEventSink(call.method, call.arguments), object : ChannelOwner, MethodChannel.Result by result {})
            }
        })
    }
}
