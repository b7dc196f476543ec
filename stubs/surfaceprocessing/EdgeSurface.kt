// Stand-in: CameraX's SurfaceEdge.SettableSurface: the surface an edge gets once its consumer
// provides it (none does here), cancelled when the edge closes.
package surfaceprocessing

import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

class EdgeSurface {
    private val surface = SettableFuture.create<Surface>()

    fun getSurface(): ListenableFuture<Surface> = surface

    fun close() = surface.cancel(false)
}
