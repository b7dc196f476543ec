// Stand-in: Firebase encoders' JSON encoder context: writes a log request, maps, lists, strings,
// numbers, booleans and dates (date pattern 'T' time pattern, UTC) as JSON to the writer; any other
// type throws EncodingException. finish flushes what is written.
package app.encoding

import android.util.JsonWriter
import app.model.LogRequest
import encoders.EncodingException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class JsonEncoder(
    val writer: Writer,
    indentation: Boolean,
    private val dateFormat: String,
    private val timeFormat: String,
    private val ignoreNullValues: Boolean,
) {
    private val json = JsonWriter(writer).apply { if (indentation) setIndent("  ") }

    fun encode(value: Any?): JsonEncoder {
        when (value) {
            null -> json.nullValue()
            is String -> json.value(value)
            is Boolean -> json.value(value)
            is Number -> json.value(value)
            is Date -> json.value(format(dateFormat, value) + "T" + format(timeFormat, value))
            is LogRequest -> encode(mapOf("logRequest" to value.logRequests))
            is Map<*, *> -> {
                json.beginObject()
                for ((key, item) in value) {
                    if (item == null && ignoreNullValues) continue
                    json.name(key.toString())
                    encode(item)
                }
                json.endObject()
            }
            is Iterable<*> -> {
                json.beginArray()
                value.forEach { encode(it) }
                json.endArray()
            }
            else -> throw EncodingException("Couldn't find encoder for type ${value.javaClass.name}")
        }
        return this
    }

    fun finish() = json.flush()

    private fun format(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
