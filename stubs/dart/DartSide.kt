// Stand-in for the Dart side of the Flutter app, which does not run here: it sends method calls
// into the engine's messenger as Dart would, with each channel's own codec, and reports each
// reply, error and message that the Android side sends back, as JSON lines.
package dart

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCodec
import io.flutter.plugin.common.StandardMethodCodec
import java.nio.ByteBuffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * [idleFor] lets the Android side's main thread run for the given milliseconds (0: what is due).
 * Each received event is kept in [events] and written to [out].
 */
class DartSide(
    private val executor: DartExecutor,
    private val idleFor: (Long) -> Unit,
    private val out: (String) -> Unit = {},
) {
    val events = ArrayList<JSONObject>()
    private val results = HashMap<String, Any?>()

    init {
        executor.dartHandler = { channel, message, reply ->
            val line = JSONObject().put("channel", channel)
            when (val codec = MethodChannel.codecs[channel]) {
                is MethodCodec -> if (message == null) line.put("endOfStream", true) else try {
                    line.put("event", toJson(codec.decodeEnvelope(message)))
                } catch (e: FlutterException) {
                    line.put("error", errorJson(e))
                } catch (e: RuntimeException) {
                    val call = codec.decodeMethodCall(message.rewind() as ByteBuffer)
                    line.put("call", call.method).put("arguments", toJson(call.arguments))
                }
                is MessageCodec<*> -> line.put("message", toJson(codec.decodeMessage(message)))
                else -> line.put("bytes", message?.remaining() ?: 0)
            }
            synchronized(events) { events.add(line) }
            out(line.toString().replace("\\/", "/"))
            reply?.reply(null)
        }
    }

    /** Calls [method] on [channel] and waits for the reply: {"result"}, {"error"} or {"notImplemented"}. */
    fun call(channel: String, method: String, arguments: Any?, timeoutMs: Long = 30_000): JSONObject {
        val codec = MethodChannel.codecs[channel] as? MethodCodec ?: StandardMethodCodec.INSTANCE
        val line = JSONObject().put("channel", channel).put("method", method)
        var reply: ByteBuffer? = null
        var replied = false
        executor.dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, arguments))) {
            reply = it
            replied = true
        }
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!replied && System.currentTimeMillis() < deadline) {
            idleFor(0)
            if (!replied) Thread.sleep(5)
        }
        val answer = reply
        when {
            !replied -> line.put("error", JSONObject().put("code", "timeout"))
            answer == null -> line.put("notImplemented", true)
            else -> try {
                line.put("result", toJson(codec.decodeEnvelope(answer)))
            } catch (e: FlutterException) {
                line.put("error", errorJson(e))
            }
        }
        out(line.toString().replace("\\/", "/"))
        return line
    }

    /**
     * Plays JSON lines: {"channel", "method", "arguments"} is a call; {"wait": ms} lets that much
     * time pass on the Android side. Blank lines and lines starting with # are skipped. A string
     * argument "$method" stands for the last result of that method (as Dart keeps, e.g., the user id
     * createDalbevioUser gave).
     */
    fun play(lines: Sequence<String>) {
        for (text in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val json = JSONObject(text)
            if (json.has("wait")) {
                // The Android side's clock moves by the wait, in step with this one, as its
                // background threads do.
                val wait = json.getLong("wait")
                val start = System.currentTimeMillis()
                var idled = 0L
                while (idled < wait) {
                    val step = minOf(10L, wait - idled)
                    idleFor(step)
                    idled += step
                    val ahead = idled - (System.currentTimeMillis() - start)
                    if (ahead > 0) Thread.sleep(ahead)
                }
                continue
            }
            val arguments = fromJson(json.opt("arguments")).let { a ->
                if (a !is Map<*, *>) a else a.mapValues { (_, v) -> if (v is String && v.startsWith("$")) results[v.drop(1)] ?: v else v }
            }
            val line = call(json.getString("channel"), json.getString("method"), arguments)
            line.opt("result")?.let { results[json.getString("method")] = fromJson(it) }
        }
    }

    private fun errorJson(e: FlutterException) =
        JSONObject().put("code", e.code).put("message", e.message).put("details", toJson(e.details))

    companion object {
        fun toJson(value: Any?): Any = when (value) {
            null -> JSONObject.NULL
            is Map<*, *> -> JSONObject().also { o -> value.forEach { (k, v) -> o.put(k.toString(), toJson(v)) } }
            is List<*> -> JSONArray().also { a -> value.forEach { a.put(toJson(it)) } }
            is ByteArray -> JSONArray().also { a -> value.forEach { a.put(it.toInt() and 0xff) } }
            else -> JSONObject.wrap(value) ?: value.toString()
        }

        /** JSON as the standard codec carries it: maps, lists, strings, numbers, booleans, null. */
        fun fromJson(value: Any?): Any? = when (value) {
            null, JSONObject.NULL -> null
            is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.opt(it)) }
            is JSONArray -> (0 until value.length()).map { fromJson(value.opt(it)) }
            else -> value
        }
    }
}
