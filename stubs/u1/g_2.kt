// Stand-in: Media3's PlaybackStats builder under its R8 name: o = the last format, y / z = the
// dropped frames and skipped buffers, w = the last media data type.
package u1

class g_2 {
    @JvmField var o: m1.F_2? = null
    @JvmField var y = 0
    @JvmField var z = 0
    @JvmField var w = 0
}
