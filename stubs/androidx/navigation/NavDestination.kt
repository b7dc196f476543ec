// Stand-in: androidx.navigation's NavDestination: a route and its default arguments; c(args) is
// addInDefaultArgs (the defaults, overridden by the given arguments).
package androidx.navigation

import android.os.Bundle

class NavDestination(@JvmField val route: String?) {
    @JvmField
    val defaultArguments = Bundle()

    fun c(args: Bundle?): Bundle? {
        if (args == null && defaultArguments.isEmpty) return null
        val merged = Bundle(defaultArguments)
        if (args != null) merged.putAll(args)
        return merged
    }
}
