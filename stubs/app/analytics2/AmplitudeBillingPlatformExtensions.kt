// Stands in for the state of Amplitude Android's autocapture plugin, which DeviceEventRouter kind 0
// updates when the autocapture options change: the two Amplitude instances (the core one and the
// Android one, both analytics-core's Amplitude here), the options, the app's package info, whether
// the lifecycle events were tracked, the frustration detector and interaction tracker it started,
// and the activities it tracks screen views of.
package app.analytics2

import android.app.Activity
import android.content.pm.PackageInfo
import clicktracking.InteractionTracker
import com.amplitude.core.Amplitude
import frustration.FrustrationDetector
import java.lang.ref.WeakReference

class AmplitudeBillingPlatformExtensions(
    val amplitude: Amplitude,
    val androidAmplitude: Amplitude,
    val autocapture: Autocapture,
    val packageInfo: PackageInfo,
) {
    var lifecycleEventsTracked = false
    var frustrationDetector: FrustrationDetector? = null
    var interactionTracker: InteractionTracker? = null
    val trackedActivities = LinkedHashMap<Int, WeakReference<Activity>>()

    /** A screen view of [activity]. */
    fun trackActivity(activity: Activity) {
        androidAmplitude.track("[Amplitude] Screen Viewed", mapOf("[Amplitude] Screen Name" to activity.javaClass.simpleName))
    }
}
