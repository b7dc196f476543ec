// Stand-in: CameraX's LiveDataObservable fetch: on the main thread, the completer gets the
// current value of the observed LiveData (owner.first).
package camerahelpers

import androidx.lifecycle.LiveData
import app.ralbedor.PluginHandler
import cameraexec.CameraExecutors
import futures.FutureCompleter
import futures.FutureResolver

class FetchResolver(private val owner: PluginHandler, private val kind: Int) : FutureResolver {
    override fun attachCompleter(completer: FutureCompleter): Any? {
        CameraExecutors.mainThread().execute { completer.set((owner.first as LiveData<*>).value) }
        return "fetchData"
    }
}
