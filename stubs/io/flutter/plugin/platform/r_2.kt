// Stand-in: a Flutter platform view wrapper under its R8 name: e sets whether its view takes focus.
package io.flutter.plugin.platform

import android.view.View

class r_2(private val view: View) {
    fun e(focusable: Boolean) {
        view.isFocusable = focusable
    }
}
