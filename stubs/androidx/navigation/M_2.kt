// Stand-in: androidx.navigation's Navigator under its R8 name: b() is its state (set when the
// controller attaches it), c is navigate (a destination, or null where the navigator leaves it);
// this one navigates to the destination it is given.
package androidx.navigation

import android.os.Bundle

open class M_2 {
    @JvmField
    var state: l_2? = null

    fun b(): l_2 = checkNotNull(state) { "The navigator has no state until it is attached to a controller" }

    @Suppress("UNUSED_PARAMETER")
    open fun c(destination: NavDestination, arguments: Bundle?, options: D_2?): NavDestination? = destination
}
