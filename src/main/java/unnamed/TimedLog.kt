/*
 * Debug-logs how long a labelled step took. When there is more than one part, it adds integer
 * milliseconds per part; for example, 1000 ms over 3 parts gives 333.
 */
package unnamed

import kotlin.time.Duration

private fun timedLog(label: String, took: Duration, parts: Long) {
    val ms = took.inWholeMilliseconds
    val rate = if (parts > 1) {
        " (${(ms / parts)}ms/part)"
    } else {
        ""
    }
    ZLogger.debug { "$label took: ${ms}ms$rate" }
}
