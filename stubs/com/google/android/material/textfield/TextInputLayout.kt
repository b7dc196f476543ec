// Stand-in: Material's TextInputLayout: d = the frame that holds its text field.
package com.google.android.material.textfield

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout

class TextInputLayout(context: Context) : LinearLayout(context) {
    @JvmField
    val d = FrameLayout(context)

    init {
        addView(d)
    }
}
