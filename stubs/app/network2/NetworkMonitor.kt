// Stands in for connectivity_plus's connectivity receiver (a Flutter plugin, not served as a jar):
// tells its listener, on its handler's thread, the connection types the active network offers.
package app.network2

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import app.connection.CapabilityTypes
import java.util.function.Consumer

class NetworkMonitor(val connectivity: Connectivity, val listener: Consumer<List<String>>) {
    val handler = Handler(Looper.getMainLooper())

    fun refreshState() {
        val manager = connectivity.connectivityManager
        listener.accept(CapabilityTypes.fromCapabilities(manager.getNetworkCapabilities(manager.activeNetwork)))
    }

    fun notifyConnectivity(types: List<String>) {
        handler.post { listener.accept(types) }
    }

    class Connectivity(val connectivityManager: ConnectivityManager)
}
