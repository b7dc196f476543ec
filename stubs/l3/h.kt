// Stands in for WorkManager's network state reading under its R8 name: a is the tracker's log tag,
// a(manager) the state of the active network.
package l3

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object h {
    @JvmField
    val a = "NetworkStateTracker"

    @JvmStatic
    fun a(manager: ConnectivityManager): NetworkState {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return NetworkState(
            isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
            isValidated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true,
            isMetered = manager.isActiveNetworkMetered,
            isNotRoaming = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) == true,
        )
    }
}
