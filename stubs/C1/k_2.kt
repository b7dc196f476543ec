// Stand-in: Media3's MediaCodecAdapter.Factory under its R8 name: g = create the adapter of a
// configuration.
package C1

interface k_2 {
    fun g(request: u7.p_2): l_2
}
