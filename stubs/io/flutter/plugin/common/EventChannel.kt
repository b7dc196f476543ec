// Stand-in for the Flutter engine's EventChannel: Dart's "listen" / "cancel" calls reach the
// StreamHandler, whose EventSink sends each event to Dart as a success envelope on the channel.
package io.flutter.plugin.common

import java.nio.ByteBuffer

/**
 * taskQueue is ignored here, so the handler runs wherever the messenger delivers the message;
 * Flutter's EventChannel passes it to the messenger to pick the thread the handler runs on.
 */
class EventChannel @JvmOverloads constructor(
    val messenger: BinaryMessenger,
    val name: String,
    val codec: MethodCodec = StandardMethodCodec.INSTANCE,
    @Suppress("UNUSED_PARAMETER") taskQueue: Any? = null,
) {
    init {
        MethodChannel.codecs[name] = codec
    }

    fun setStreamHandler(handler: StreamHandler?) {
        messenger.setMessageHandler(name, handler?.let { IncomingStreamRequestHandler(it) })
    }

    /** setStreamHandler under its R8 name (A9.h in the app's build). */
    fun a(handler: StreamHandler?) = setStreamHandler(handler)

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink)

        fun onCancel(arguments: Any?)
    }

    interface EventSink {
        fun success(event: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun endOfStream()

        /** error and endOfStream under their R8 names. */
        fun b(errorCode: String, errorMessage: String?, errorDetails: Any?) = error(errorCode, errorMessage, errorDetails)

        fun a() = endOfStream()
    }

    private inner class IncomingStreamRequestHandler(private val handler: StreamHandler) :
        BinaryMessenger.BinaryMessageHandler {
        private var activeSink: EventSink? = null

        override fun onMessage(message: ByteBuffer?, reply: BinaryMessenger.BinaryReply) {
            val call = codec.decodeMethodCall(message)
            when (call.method) {
                "listen" -> {
                    // An exception from onCancel of the replaced stream is dropped silently here,
                    // and the failure paths below log nothing, whereas Flutter's EventChannel
                    // writes each of these failures to the log.
                    activeSink?.let { runCatching { handler.onCancel(null) } }
                    val sink = Sink()
                    activeSink = sink
                    try {
                        handler.onListen(call.arguments, sink)
                        reply.reply(codec.encodeSuccessEnvelope(null))
                    } catch (e: RuntimeException) {
                        activeSink = null
                        reply.reply(codec.encodeErrorEnvelope("error", e.message, null))
                    }
                }
                "cancel" -> {
                    if (activeSink == null) {
                        reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null))
                        return
                    }
                    activeSink = null
                    try {
                        handler.onCancel(call.arguments)
                        reply.reply(codec.encodeSuccessEnvelope(null))
                    } catch (e: RuntimeException) {
                        reply.reply(codec.encodeErrorEnvelope("error", e.message, null))
                    }
                }
                else -> reply.reply(null)
            }
        }

        private inner class Sink : EventSink {
            private var ended = false

            private fun emit(envelope: ByteBuffer?) {
                if (ended || activeSink !== this) return
                messenger.send(name, envelope)
            }

            override fun success(event: Any?) = emit(codec.encodeSuccessEnvelope(event))

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                emit(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

            override fun endOfStream() {
                emit(null)
                ended = true
            }
        }
    }
}
