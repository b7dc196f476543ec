// Stand-in: a CameraX future callback (kind 10: an output edge's surface was linked): on success
// the node's processor (owner.first) gets the output; on failure the edge is closed.
package callbacks

import android.util.Log
import app.ralbedor.PluginHandler
import com.google.common.util.concurrent.FutureCallback
import surfaceprocessing.GlProcessor
import surfaceprocessing.ProcessorEdge

class TaggedCallback(
    private val kind: Int,
    private val owner: PluginHandler,
    private val edge: ProcessorEdge,
    private val flag: Boolean,
) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
        (owner.first as GlProcessor).onOutputSurface(result)
    }

    override fun onFailure(t: Throwable) {
        Log.w("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", t)
        edge.close()
    }
}
