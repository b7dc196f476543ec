// Stand-in: CameraX's SurfaceProcessorNode release step (kind 17), run on the main thread after
// the processor is released: each output edge the node made (owner.third) is closed.
package camerahelpers

import app.ralbedor.PluginHandler
import outputs.OutputMap

class TaggedRunnable(private val owner: PluginHandler, private val kind: Int) : Runnable {
    override fun run() {
        (owner.third as OutputMap?)?.values?.forEach { it.close() }
    }
}
