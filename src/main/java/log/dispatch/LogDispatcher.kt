/*
 * Sends log entries to the handler after merging per-call attributes with the dispatcher's shared
 * attributes and tags; the shared collections are concurrent, and each send works on fresh copies
 * of them.
 */
package log.dispatch

import com.datadog.android.log.internal.logger.f_2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class LogDispatcher(
    private val handler: f_2
) {
    private val attributes: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
    private val tags: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    fun sendLog(priority: Int, message: String, throwable: Throwable?, localAttributes: Map<String, Any?>) {
        val mergedAttributes = getMergedAttributes(attributes, localAttributes)
        // A copy is passed, so later changes to the shared tag set cannot alter a log that was
        // already sent.
        val mergedTags = getMergedTags(tags)
        handler.v(priority, message, throwable, mergedAttributes, mergedTags)
    }

    companion object {

        /**
         * Local values win on a shared key because they are put last: globals {a=1, b=2} with
         * local {b=3} give {a=1, b=3}, with global keys first in order.
         */
        private fun getMergedAttributes(
            globalAttributes: Map<String, Any?>,
            contextAttributes: Map<String, Any?>
        ): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            putAll(globalAttributes)
            putAll(contextAttributes)
        }

        private fun getMergedTags(
            globalTags: Set<String>,
        ): HashSet<String> = HashSet(globalTags)
    }
}
