// Stand-in: CameraX's DualSurfaceProcessor as its tasks use it: its renderer (processor) and whether
// it is still active.
package offscreen

import render.SessionOwner

class ExecutorSessionOwner(val processor: SessionOwner.Processor) {
    @Volatile
    var active = true
}
