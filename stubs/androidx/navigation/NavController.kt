// Stand-in: androidx.navigation's NavController as its navigator state reads it: a = its context,
// e() = its host's lifecycle state, o = its view model store owner.
package androidx.navigation

import android.content.Context

class NavController(@JvmField val a: Context?) {
    @JvmField
    var hostLifecycleState: Any? = null

    @JvmField
    var o: Any? = null

    fun e(): Any? = hostLifecycleState
}
