// Stand-in: WorkManager's StorageNotLowTracker, only its log tag.
package app.constraints

object StorageNotLowTracker {
    const val TAG = "StorageNotLowTracker"
}
