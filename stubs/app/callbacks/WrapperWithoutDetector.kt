// Stand-in: Amplitude's autocapture window callback (with no frustration detector): it delegates
// every call to the window's own callback and keeps a copy of each touch that ends (a tap).
package app.callbacks

import android.view.MotionEvent
import android.view.View
import android.view.Window
import app.analytics2.AnalyticsTrackerHolder
import app.analytics2.ConnectorLookupProvider
import com.amplitude.common.Logger

open class WrapperWithoutDetector(
    @JvmField val delegate: Window.Callback,
    @JvmField val decorView: View,
    @JvmField val screenName: String,
    @JvmField val trackerHolder: AnalyticsTrackerHolder?,
    @JvmField val locators: List<() -> Unit?>,
    @JvmField val logger: Logger?,
    @JvmField val lookupProvider: ConnectorLookupProvider?,
) : Window.Callback by delegate {
    @JvmField
    val touches = ArrayList<MotionEvent>()

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.actionMasked == MotionEvent.ACTION_UP) {
            touches.add(MotionEvent.obtain(event))
        }
        return delegate.dispatchTouchEvent(event)
    }
}
