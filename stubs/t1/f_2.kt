// Stand-in: Media3's DecoderCounters under its R8 name: g = dropped frames, e = skipped buffers.
package t1

class f_2 {
    @JvmField var g = 0
    @JvmField var e = 0
}
