// Stand-in: WorkManager's ChargingTracker, only its log tag.
package app.constraints

object ChargingTracker {
    const val TAG = "ChargingTracker"
}
