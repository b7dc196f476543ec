// Stands in for Amplitude Android's start (kind 1) and stop (kind 0) of the interaction tracker,
// run on its handler: stopping flushes what is pending.
package clicktasks

import clicktracking.InteractionTracker

class TrackerTask(private val tracker: InteractionTracker, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            tracker.started = true
        } else {
            tracker.flushTask?.run()
            tracker.started = false
        }
    }
}
