/*
 * Reads the insets from the current window metrics of the WindowManager service and returns
 * WindowInsetsCompat.d applied to null and them.
 */
package app.window

import android.content.Context
import android.view.WindowManager
import x0.WindowInsetsCompat

object WindowInsetsProvider {

    fun readWindowInsets(context: Context): WindowInsetsCompat {
        // The `!!` throws if the context gives no WindowManager.
        val windowManager = context.getSystemService(WindowManager::class.java)!!
        val metricsWindowInsets =
            windowManager.currentWindowMetrics.windowInsets
        return WindowInsetsCompat.d(null, metricsWindowInsets)
    }
}
