// Stand-in: Media3's MediaCodecInfo under its R8 name: a = codec name, h = whether it detaches
// its surface.
package C1

class o_2(@JvmField val a: String, @JvmField val h: Boolean)
