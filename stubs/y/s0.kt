// Stand-in: CameraX's SettableImageProxy under its R8 name: a frame (b) with its own image info
// (e); closing it closes the frame once.
package y

class s0(@JvmField val b: ImageProxy, @JvmField val e: ImageInfo) : AutoCloseable {
    var closed = false
        private set

    val imageInfo: ImageInfo get() = e
    val width: Int get() = b.width
    val height: Int get() = b.height
    val format: Int get() = b.format

    override fun close() {
        if (!closed) {
            closed = true
            b.close()
        }
    }
}
