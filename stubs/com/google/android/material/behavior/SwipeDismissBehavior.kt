// Stand-in: Material's SwipeDismissBehavior under its R8 members: r = whether a view may be swiped
// away, d = the swipe direction (0 start to end, 1 end to start, 2 both).
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    @JvmField
    var d = 2

    open fun r(view: View): Boolean = true
}
