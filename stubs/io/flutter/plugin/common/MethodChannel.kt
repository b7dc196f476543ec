// Stand-in for the Flutter engine's MethodChannel: method calls from Dart are decoded and handed to
// the handler, whose Result encodes the reply envelope; invokeMethod calls the Dart side.
package io.flutter.plugin.common

import android.util.Log
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

open class MethodChannel @JvmOverloads constructor(
    private val messenger: BinaryMessenger,
    private val name: String,
    private val codec: MethodCodec = StandardMethodCodec.INSTANCE,
    @Suppress("UNUSED_PARAMETER") taskQueue: Any? = null,
) {
    init {
        codecs[name] = codec
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let { IncomingMethodCallHandler(it) })
    }

    @JvmOverloads
    fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        messenger.send(name, codec.encodeMethodCall(MethodCall(method, arguments)), callback?.let { cb ->
            BinaryMessenger.BinaryReply { reply ->
                if (reply == null) {
                    cb.notImplemented()
                    return@BinaryReply
                }
                try {
                    cb.success(codec.decodeEnvelope(reply))
                } catch (e: FlutterException) {
                    cb.error(e.code, e.message, e.details)
                }
            }
        })
    }

    interface Result {
        fun success(result: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    private inner class IncomingMethodCallHandler(private val handler: MethodCallHandler) :
        BinaryMessenger.BinaryMessageHandler {
        override fun onMessage(message: ByteBuffer?, reply: BinaryMessenger.BinaryReply) {
            val call = codec.decodeMethodCall(message)
            try {
                handler.onMethodCall(call, ReplyResult(codec, reply))
            } catch (e: RuntimeException) {
                Log.e("MethodChannel#$name", "Failed to handle method call", e)
                reply.reply(codec.encodeErrorEnvelopeWithStacktrace("error", e.message, null, Log.getStackTraceString(e)))
            }
        }
    }

    companion object {
        /** The codec each channel name was opened with, for the Dart side to encode its calls. */
        @JvmField val codecs = ConcurrentHashMap<String, Any>()
    }
}

/** The Result handed to a handler: it answers once, as a success or error envelope, or none. */
internal class ReplyResult(private val codec: MethodCodec, private val reply: BinaryMessenger.BinaryReply) :
    channel.Reply {
    private var done = false

    private fun answer(envelope: ByteBuffer?) {
        check(!done) { "Reply already submitted" }
        done = true
        reply.reply(envelope)
    }

    override fun success(result: Any?) = answer(codec.encodeSuccessEnvelope(result))

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
        answer(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

    override fun notImplemented() = answer(null)
}
