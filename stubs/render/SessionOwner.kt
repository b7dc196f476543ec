// Stand-in: CameraX's DefaultSurfaceProcessor as its tasks use it: its renderer (processor, which a
// dynamic range configures) and whether it is still active.
package render

import androidx.camera.core.DynamicRange

class SessionOwner(val processor: Processor) {
    @Volatile
    var active = true

    fun interface Processor {
        fun configure(dynamicRange: DynamicRange?)
    }
}
