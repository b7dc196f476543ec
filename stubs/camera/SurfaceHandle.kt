// Stand-in: CameraX's closeable surface under the name PlatformChannelHandler uses.
package camera

interface SurfaceHandle {
    fun close()
}
