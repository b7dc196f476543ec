// Stand-in: CameraX's SurfaceEdge: a stream between nodes, with its spec, transform, crop,
// rotation and mirroring; it links one consumer and keeps its invalidation listeners, and closing
// it closes its surface and tells its close listeners.
package surfaceprocessing

import android.graphics.Matrix
import android.graphics.Rect
import cameraimpl.CameraHandle

class ProcessorEdge(
    val targets: Int,
    val format: Int,
    val spec: EdgeSpec,
    val transform: Matrix,
    val hasCameraTransform: Boolean,
    val cropRect: Rect,
    val rotationDegrees: Int,
    val targetRotation: Int,
    val mirroring: Boolean,
) {
    val closeListeners = ArrayList<Runnable>()
    private val invalidatedListeners = ArrayList<Runnable>()
    var linked = false
    val deferrableSurface = EdgeSurface()
    private var closed = false

    fun createSurfaceRequest(camera: CameraHandle?, transformFromCamera: Boolean): EdgeSurface {
        checkNotClosed()
        return deferrableSurface
    }

    fun addOnInvalidatedListener(listener: Runnable) {
        invalidatedListeners.add(listener)
    }

    fun checkNotClosed() = check(!closed) { "Edge is already closed." }

    fun close() {
        if (closed) return
        closed = true
        deferrableSurface.close()
        closeListeners.forEach { it.run() }
    }
}
