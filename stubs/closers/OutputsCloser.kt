// Stand-in: CameraX's SurfaceProcessorNode close listener (kind 1): closing the input edge closes
// every output edge made from it.
package closers

import outputs.OutputMap

class OutputsCloser(private val outputs: OutputMap, private val kind: Int) : Runnable {
    override fun run() {
        outputs.values.forEach { it.close() }
    }
}
