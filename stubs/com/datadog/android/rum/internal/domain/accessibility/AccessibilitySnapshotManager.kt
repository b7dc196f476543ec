// Stand-in: Datadog's AccessibilitySnapshotManager as the module helper implements it: whether a
// feature is available.
package com.datadog.android.rum.internal.domain.accessibility

interface AccessibilitySnapshotManager {
    fun isAvailable(featureId: Int): Boolean
}
