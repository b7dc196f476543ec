// Stand-in: Material's SideSheetBehavior: h = its state, r = sets it, i = its drag helper (f: one
// more step of settling; false when the sheet has settled).
package com.google.android.material.sidesheet

import android.view.View

class SideSheetBehavior<V : View> {
    @JvmField
    var h = 5

    @JvmField
    var i: DragHelper? = null

    fun r(state: Int) {
        h = state
    }

    class DragHelper(private var steps: Int) {
        fun f(): Boolean = steps-- > 0
    }
}
