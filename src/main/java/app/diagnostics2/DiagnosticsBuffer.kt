/*
 * Gathers error log lines and malformed events, then drains them into one JSON string. errorLogs
 * must be assigned before addLog or flushToJson runs.
 */
package app.diagnostics2

import http.HttpRequestUtils
import app.collection.o_2

class DiagnosticsBuffer {
    lateinit var errorLogs: MutableSet<String>
    var malformedEvents: MutableList<Any?>? = null

    fun addLog(log: String) {
        val logs = errorLogs

        logs.add(log)

        // Trims the set back to 10 entries, removing on each pass the element that o_2.L0 picks.
        while (logs.size > 10) {
            logs.remove(o_2.L0(logs))
        }
    }

    fun flushToJson(): String? {
        val events = this.malformedEvents
        val logs = this.errorLogs

        return if (events.isNullOrEmpty() && logs.isEmpty()) {
            null
        } else {
            val m = mutableMapOf<String, Any>()

            if (!this.malformedEvents.isNullOrEmpty()) {
                m["malformed_events"] = this.malformedEvents!!
            }
            if (logs.isNotEmpty()) {
                m["error_logs"] = o_2.s1(logs)
            }

            // Serialize before clearing: the map holds the events list itself, so clearing first
            // would empty that list in the output.
            val resultJson = HttpRequestUtils.toJson(m).toString()

            this.malformedEvents?.clear()
            logs.clear()

            resultJson
        }
    }

    companion object
}
