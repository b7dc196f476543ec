// Stand-in for the Flutter engine's JSONMessageCodec and JSONMethodCodec: UTF-8 JSON text, method
// calls as {"method", "args"} and envelopes as [result] or [code, message, details].
package io.flutter.plugin.common

import java.nio.ByteBuffer
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class JSONMessageCodec private constructor() : MessageCodec<Any> {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val wrapped = JSONObject.wrap(message)
        val text = if (wrapped is String) JSONObject.quote(wrapped) else wrapped.toString()
        return StringCodec.INSTANCE.encodeMessage(text)
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val tokener = JSONTokener(StringCodec.INSTANCE.decodeMessage(message))
        // Malformed text makes nextValue throw JSONException straight out of this method, whereas
        // Flutter's JSONMessageCodec catches it and throws IllegalArgumentException("Invalid
        // JSON") instead.
        val value = tokener.nextValue()
        require(!tokener.more()) { "Invalid JSON" }
        return value
    }

    companion object {
        @JvmField val INSTANCE = JSONMessageCodec()
    }
}

class JSONMethodCodec private constructor() : MethodCodec {
    override fun encodeMethodCall(methodCall: MethodCall): ByteBuffer = encode(
        JSONObject().put("method", methodCall.method).put("args", JSONObject.wrap(methodCall.arguments))
    )

    override fun decodeMethodCall(methodCall: ByteBuffer?): MethodCall {
        val json = JSONMessageCodec.INSTANCE.decodeMessage(methodCall)
        require(json is JSONObject) { "Invalid method call: $json" }
        val args = json.opt("args")
        return MethodCall(json.getString("method"), if (args == JSONObject.NULL) null else args)
    }

    override fun encodeSuccessEnvelope(result: Any?): ByteBuffer =
        encode(JSONArray().put(JSONObject.wrap(result)))

    override fun encodeErrorEnvelope(errorCode: String, errorMessage: String?, errorDetails: Any?): ByteBuffer =
        encode(JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(errorDetails)))

    override fun decodeEnvelope(envelope: ByteBuffer): Any? {
        val json = JSONMessageCodec.INSTANCE.decodeMessage(envelope)
        require(json is JSONArray) { "Invalid envelope: $json" }
        // Any array whose length is not 1 is read as an error here, and a JSON null in details
        // stays JSONObject.NULL, whereas Flutter's codec wants exactly three entries and turns
        // that null into null.
        if (json.length() == 1) return json.opt(0).takeUnless { it == JSONObject.NULL }
        val message = json.opt(1)
        throw FlutterException(json.getString(0), if (message == JSONObject.NULL) null else message.toString(), json.opt(2))
    }

    private fun encode(value: Any): ByteBuffer = JSONMessageCodec.INSTANCE.encodeMessage(value)!!

    companion object {
        @JvmField val INSTANCE = JSONMethodCodec()
    }
}
