// Stand-in: CameraX's CameraControl under its R8 name: m = enableTorch, e = setLinearZoom (0 to 1),
// g = setZoomRatio.
package C

interface d_2 {
    fun m(torch: Boolean)

    fun e(linearZoom: Float)

    fun g(zoomRatio: Float)
}
