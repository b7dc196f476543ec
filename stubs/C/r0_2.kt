// Stand-in: CameraX's ImageReaderProxy.OnImageAvailableListener under its R8 name: c = an image
// is available.
package C

interface r0_2 {
    fun c(s: s0)
}
