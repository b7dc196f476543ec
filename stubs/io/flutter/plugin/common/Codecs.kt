// Stand-in for the Flutter engine's message and method codec interfaces (io.flutter.plugin.common).
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface MessageCodec<T> {
    fun encodeMessage(message: T?): ByteBuffer?

    fun decodeMessage(message: ByteBuffer?): T?
}

interface MethodCodec {
    fun encodeMethodCall(methodCall: MethodCall): ByteBuffer

    fun decodeMethodCall(methodCall: ByteBuffer?): MethodCall

    fun encodeSuccessEnvelope(result: Any?): ByteBuffer

    fun encodeErrorEnvelope(errorCode: String, errorMessage: String?, errorDetails: Any?): ByteBuffer

    /**
     * This default ignores errorStacktrace and sends a plain error envelope, so neither codec here
     * carries a stacktrace; in Flutter's MethodCodec this method has no default body, and its
     * codecs put the stacktrace into the envelope.
     */
    fun encodeErrorEnvelopeWithStacktrace(
        errorCode: String,
        errorMessage: String?,
        errorDetails: Any?,
        errorStacktrace: String?,
    ): ByteBuffer = encodeErrorEnvelope(errorCode, errorMessage, errorDetails)

    /** Returns the result of a success envelope; throws [FlutterException] for an error envelope. */
    fun decodeEnvelope(envelope: ByteBuffer): Any?

    /** [decodeMethodCall], [encodeSuccessEnvelope] and [encodeErrorEnvelope] under the names app.ralbedor.PluginHandler calls. */
    fun decodeCall(message: ByteBuffer?) = decodeMethodCall(message)

    fun encodeSuccess(result: Any?) = encodeSuccessEnvelope(result)

    fun encodeError(errorCode: String, errorMessage: String?, errorDetails: Any?) = encodeErrorEnvelope(errorCode, errorMessage, errorDetails)
}

class FlutterException(@JvmField val code: String, message: String?, @JvmField val details: Any?) :
    RuntimeException(message)

/** Passes ByteBuffers through unchanged. */
class BinaryCodec private constructor() : MessageCodec<ByteBuffer> {
    override fun encodeMessage(message: ByteBuffer?) = message

    /**
     * decodeMessage hands back the incoming buffer itself, whereas Flutter's BinaryCodec.INSTANCE
     * copies the bytes into a new heap buffer and returns that copy.
     */
    override fun decodeMessage(message: ByteBuffer?) = message

    companion object {
        @JvmField val INSTANCE = BinaryCodec()
    }
}

/** UTF-8 strings. */
class StringCodec private constructor() : MessageCodec<String> {
    override fun encodeMessage(message: String?): ByteBuffer? {
        if (message == null) return null
        val bytes = message.toByteArray(Charsets.UTF_8)
        return ByteBuffer.allocateDirect(bytes.size).put(bytes).also { it.flip() }
    }

    override fun decodeMessage(message: ByteBuffer?): String? {
        if (message == null) return null
        val bytes = ByteArray(message.remaining())
        message.get(bytes)
        return String(bytes, Charsets.UTF_8)
    }

    companion object {
        @JvmField val INSTANCE = StringCodec()
    }
}
