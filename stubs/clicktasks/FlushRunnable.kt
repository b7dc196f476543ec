// Stands in for Amplitude Android's flush of the interaction tracker: each pending interaction is
// tracked as an element interaction, then the pending ones are cleared.
package clicktasks

import clicktracking.InteractionTracker

class FlushRunnable(private val tracker: InteractionTracker) : Runnable {
    override fun run() {
        val pending = tracker.pendingInteractions.values.toList()
        tracker.pendingInteractions.clear()
        pending.forEach { tracker.trackEvent?.invoke("[Amplitude] Element Interacted", it) }
    }
}
