// Stand-in: WorkManager's BatteryNotLowTracker, only its log tag.
package app.constraints

object BatteryNotLowTracker {
    const val TAG = "BatteryNotLowTracker"
}
