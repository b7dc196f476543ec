// Stands in for Material Components' MaterialButton (served only as an AAR): a button that can be
// checked (o).
package com.google.android.material.button

import android.content.Context
import android.widget.Button

open class MaterialButton(context: Context) : Button(context) {
    @JvmField
    var o: Boolean = false
}
