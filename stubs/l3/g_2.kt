// Stands in for WorkManager's network state tracker under its R8 name: f is its connectivity
// manager, c(state) sets the state its listeners see.
package l3

import android.net.ConnectivityManager

class g_2(@JvmField val f: ConnectivityManager) {
    @Volatile
    var state: NetworkState? = null
        private set

    fun c(newState: NetworkState) {
        state = newState
    }
}
