// Stand-in: Datadog's activity callbacks that track windows: the tracker that attaches to an
// activity's window (it wraps the window's callback once, for the SDK core given).
package app.gestures

import android.app.Activity
import android.view.Window
import com.datadog.android.core.InternalSdkCore

class WindowTrackingCallbacks(@JvmField val tracker: Tracker) {
    class Tracker {
        @JvmField
        val attached = java.util.WeakHashMap<Window, InternalSdkCore>()

        @Suppress("UNUSED_PARAMETER")
        fun attach(window: Window?, activity: Activity, core: InternalSdkCore) {
            if (window != null) attached.putIfAbsent(window, core)
        }
    }
}
