// Stand-in: CameraX's LiveDataObservable start (kind 1) and stop (kind 0): the LiveData
// (owner.first) is observed while there are observers (owner.second, observer to executor), and
// each value goes to every observer on its executor.
package cameraimpl

import androidx.lifecycle.B_2
import androidx.lifecycle.LiveData
import app.ralbedor.PluginHandler
import java.util.WeakHashMap
import java.util.concurrent.Executor

class ObservationToggle(private val owner: PluginHandler, private val kind: Int) : Runnable {
    override fun run() {
        val liveData = owner.first as LiveData<*>
        val observers = owner.second as HashMap<*, *>
        val forward = synchronized(forwarders) {
            forwarders.getOrPut(owner) {
                B_2 { value ->
                    val targets = synchronized(observers) { observers.entries.toList() }
                    for ((observer, executor) in targets) (executor as Executor).execute { (observer as DataObserver).onNewData(value) }
                }
            }
        }
        if (kind == 1) liveData.f(forward) else liveData.j(forward)
    }

    companion object {
        private val forwarders = WeakHashMap<PluginHandler, B_2>()
    }
}
