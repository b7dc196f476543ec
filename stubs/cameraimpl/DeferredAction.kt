// Stand-in: CameraX's SurfaceProcessorNode invalidation listener (kind 7): when an output edge is
// invalidated, it is linked again to the input edge.
package cameraimpl

import app.ralbedor.PluginHandler
import surfaceprocessing.ProcessorEdge

class DeferredAction(
    private val owner: PluginHandler,
    private val inputEdge: ProcessorEdge,
    private val entry: Map.Entry<*, *>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        (entry.value as ProcessorEdge).linked = false
        owner.linkOutputEdge(inputEdge, entry)
    }
}
