// Stand-in: the barcode scanner plugin's device orientation listener: the orientation of the UI
// from the display's rotation and the natural orientation (configuration); its display listener
// keeps the last orientation and hands the display's rotation to analyzer (set by the camera start).
package dev.steenbakker.mobile_scanner

import android.content.Context
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.view.Surface
import android.view.WindowManager

class DeviceOrientationListener(val context: Context) {
    enum class Orientation { PORTRAIT_UP, PORTRAIT_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT }

    var analyzer: ((Any?) -> Any?)? = null
    var lastOrientation: Orientation? = null

    val displayListener =
        object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) = Unit

            override fun onDisplayRemoved(displayId: Int) = Unit

            override fun onDisplayChanged(displayId: Int) {
                lastOrientation = currentOrientation()
                analyzer?.invoke(rotation())
            }
        }

    @Suppress("DEPRECATION")
    private fun rotation(): Int = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation

    fun currentOrientation(): Orientation {
        val rotation = rotation()
        val turned = rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (turned) Orientation.LANDSCAPE_RIGHT else Orientation.LANDSCAPE_LEFT
        } else {
            if (turned) Orientation.PORTRAIT_DOWN else Orientation.PORTRAIT_UP
        }
    }
}
