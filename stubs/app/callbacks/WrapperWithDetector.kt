// Stand-in: Amplitude's autocapture window callback with a frustration detector: the wrapper
// without one, that also hands the time of each tap to the detector.
package app.callbacks

import android.view.MotionEvent
import android.view.View
import android.view.Window
import app.analytics2.AnalyticsTrackerHolder
import app.analytics2.ConnectorLookupProvider
import app.frustration.FrustrationInteractionsDetector
import com.amplitude.common.Logger

class WrapperWithDetector(
    delegate: Window.Callback,
    decorView: View,
    screenName: String,
    trackerHolder: AnalyticsTrackerHolder?,
    locators: List<() -> Unit?>,
    logger: Logger?,
    lookupProvider: ConnectorLookupProvider?,
    @JvmField val detector: FrustrationInteractionsDetector?,
) : WrapperWithoutDetector(delegate, decorView, screenName, trackerHolder, locators, logger, lookupProvider) {
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.actionMasked == MotionEvent.ACTION_UP) {
            detector?.clicks?.add(event.eventTime)
        }
        return super.dispatchTouchEvent(event)
    }
}
