// Stand-in: CameraX's SurfaceProcessorInternal (a GL effect, not rebuilt): its input surface
// request, its outputs, and release.
package surfaceprocessing

interface GlProcessor {
    fun onInputSurface(request: EdgeSurface)

    fun onOutputSurface(output: Any?)

    fun release()
}
