// Stand-in for the Flutter engine's StandardMethodCodec: method calls as [name, arguments] and
// envelopes as a 0 byte then the result, or a 1 byte then code, message and details.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class StandardMethodCodec(val messageCodec: StandardMessageCodec) : MethodCodec {
    override fun encodeMethodCall(methodCall: MethodCall): ByteBuffer =
        toBuffer { messageCodec.writeValue(it, methodCall.method); messageCodec.writeValue(it, methodCall.arguments) }

    override fun decodeMethodCall(methodCall: ByteBuffer?): MethodCall {
        requireNotNull(methodCall) { "Method call corrupted" }
        methodCall.order(ByteOrder.nativeOrder())
        val method = messageCodec.readValue(methodCall)
        val arguments = messageCodec.readValue(methodCall)
        require(method is String && !methodCall.hasRemaining()) { "Method call corrupted" }
        return MethodCall(method, arguments)
    }

    override fun encodeSuccessEnvelope(result: Any?): ByteBuffer =
        toBuffer { it.write(0); messageCodec.writeValue(it, result) }

    override fun encodeErrorEnvelope(errorCode: String, errorMessage: String?, errorDetails: Any?): ByteBuffer =
        toBuffer {
            it.write(1)
            messageCodec.writeValue(it, errorCode)
            messageCodec.writeValue(it, errorMessage)
            messageCodec.writeValue(it, errorDetails)
        }

    override fun decodeEnvelope(envelope: ByteBuffer): Any? {
        envelope.order(ByteOrder.nativeOrder())
        when (envelope.get().toInt()) {
            0 -> {
                val result = messageCodec.readValue(envelope)
                if (!envelope.hasRemaining()) return result
            }
            1 -> {
                val code = messageCodec.readValue(envelope)
                val message = messageCodec.readValue(envelope)
                val details = messageCodec.readValue(envelope)
                if (code is String && (message == null || message is String) && !envelope.hasRemaining()) {
                    throw FlutterException(code, message as String?, details)
                }
            }
        }
        throw IllegalArgumentException("Envelope corrupted")
    }

    private inline fun toBuffer(write: (ByteArrayOutputStream) -> Unit): ByteBuffer {
        val stream = ByteArrayOutputStream()
        write(stream)
        val bytes = stream.toByteArray()
        // This stub flips the buffer before returning it, so its position is 0 and its limit is
        // the message size. Flutter's own codec leaves the position at the end, and Flutter's
        // messenger reads that position as the message length.
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.flip() }
    }

    companion object {
        @JvmField val INSTANCE = StandardMethodCodec(StandardMessageCodec.INSTANCE)
    }
}
