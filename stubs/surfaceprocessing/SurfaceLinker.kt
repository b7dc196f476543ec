// Stand-in: CameraX's SurfaceEdge link step: once the output edge's surface is there, it becomes
// the output handed to the processor, with its format and transform info.
package surfaceprocessing

import android.view.Surface
import cameraconfig.TransformInfo
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class SurfaceLinker(
    private val edge: ProcessorEdge,
    private val surface: EdgeSurface,
    private val format: Int,
    private val info: TransformInfo,
    private val extra: Any?,
) : AsyncFunction<Surface, Any?> {
    data class Output(val surface: Surface, val format: Int, val info: TransformInfo)

    override fun apply(input: Surface): ListenableFuture<Any?> = Futures.immediateFuture(Output(input, format, info))
}
