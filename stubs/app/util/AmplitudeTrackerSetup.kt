// Stand-in: Amplitude's screen name of an activity: its label from the manifest, else its class's
// simple name; source is the Amplitude instance its plugin is added to (loader() its logger, in
// app/threading/AmplitudeNames.kt).
package app.util

import android.app.Activity
import android.content.pm.PackageManager

object AmplitudeTrackerSetup {
    lateinit var source: com.amplitude.core.Amplitude

    @JvmStatic
    fun getScreenName(activity: Activity): String? =
        try {
            activity.packageManager.getActivityInfo(activity.componentName, 0).loadLabel(activity.packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            activity.javaClass.simpleName
        }
}
