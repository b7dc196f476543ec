// Stand-in: CameraX's AspectRatioStrategy under its R8 name: c = the 16:9 strategy with automatic
// fallback.
package O

class a_2(@JvmField val ratio: Int, @JvmField val fallbackRule: Int) {
    companion object {
        @JvmField
        val c = a_2(1, 1)
    }
}
