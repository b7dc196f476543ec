// Stand-in: CameraX's LiveDataObservable lambda (kind 13): a new observer gets the current value
// of the LiveData (owner.first).
package lambdas

import androidx.lifecycle.LiveData
import app.ralbedor.PluginHandler
import cameraimpl.DataObserver

class ObserverTask(private val kind: Int, private val owner: PluginHandler, private val observer: DataObserver) : Runnable {
    override fun run() {
        val value = (owner.first as LiveData<*>).value
        if (value != null) observer.onNewData(value)
    }
}
