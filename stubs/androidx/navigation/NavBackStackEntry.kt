// Stand-in: androidx.navigation's NavBackStackEntry: an entry of the back stack, by id, with its
// destination (b), its arguments (b()) and what create() gives it: the context, the host's
// lifecycle state and the view model store owner it lives in.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import java.util.UUID

class NavBackStackEntry(val id: String) {
    @JvmField
    var b: NavDestination? = null

    private var arguments: Bundle? = null

    var context: Context? = null
        private set

    var hostLifecycleState: Any? = null
        private set

    var viewModelStoreProvider: Any? = null
        private set

    fun b(): Bundle? = arguments

    companion object {
        @JvmStatic
        fun create(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Any?,
            viewModelStoreProvider: Any?,
        ): NavBackStackEntry = NavBackStackEntry(UUID.randomUUID().toString()).also {
            it.b = destination
            it.arguments = arguments
            it.context = context
            it.hostLifecycleState = hostLifecycleState
            it.viewModelStoreProvider = viewModelStoreProvider
        }
    }
}
