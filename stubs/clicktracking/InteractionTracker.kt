// Stands in for Amplitude Android's interaction tracker: it holds the clicks waiting to be tracked
// (pendingInteractions, by target), tracks them through trackEvent when flushTask runs on its
// handler, and is started and stopped by TrackerTask.
package clicktracking

import com.amplitude.common.Logger
import frustration.FrustrationDetector

class InteractionTracker {
    var trackEvent: ((String, Map<String, Any?>) -> Any?)? = null
    var frustrationDetector: FrustrationDetector? = null
    var callback: ((String, Map<String, Any?>) -> Unit)? = null
    var logger: Logger? = null
    var pendingInteractions: MutableMap<String, Map<String, Any?>> = LinkedHashMap()
    var handler: Any? = null
    var flushTask: Runnable? = null
    var started = false
}
