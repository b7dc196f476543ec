// Stand-in: androidx.navigation's NavController's navigator state under its R8 name: h is the
// controller it belongs to, f the entries whose transitions are in progress, and a(entry) marks an
// entry's transition complete (drops it from f).
package androidx.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class l_2(@JvmField val h: NavController) {
    private val transitionsInProgress = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())

    @JvmField
    val f: StateFlow<Set<NavBackStackEntry>> = transitionsInProgress

    fun a(entry: NavBackStackEntry) {
        transitionsInProgress.value = transitionsInProgress.value - entry
    }
}
