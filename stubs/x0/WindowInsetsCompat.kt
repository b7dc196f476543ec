// Stand-in: androidx.core's WindowInsetsCompat under its R8 name: wraps the platform's insets;
// d(view, insets) is toWindowInsetsCompat.
package x0

import android.view.View
import android.view.WindowInsets

class WindowInsetsCompat(val insets: WindowInsets) {
    fun toWindowInsets(): WindowInsets = insets

    companion object {
        @JvmStatic
        fun d(view: View?, insets: WindowInsets): WindowInsetsCompat = WindowInsetsCompat(insets)
    }
}
