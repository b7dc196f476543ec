// Stands in for Datadog's global RUM monitor registry (not served as a jar): the SDK cores a RUM
// monitor was registered for, each once.
package registry

import com.datadog.android.core.InternalSdkCore

object MonitorRegistry {
    private val cores = HashSet<InternalSdkCore>()

    @JvmStatic
    fun register(core: InternalSdkCore?): Boolean = core != null && synchronized(cores) { cores.add(core) }
}
