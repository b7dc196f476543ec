// Stands in for Material Components' MaterialButtonToggleGroup (served only as an AAR): the layout
// that holds a row of MaterialButtons.
package com.google.android.material.button

import android.content.Context
import android.widget.LinearLayout

open class MaterialButtonToggleGroup(context: Context) : LinearLayout(context)
