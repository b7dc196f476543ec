// Stand-in: Media3's MediaCodecAdapter under its R8 name.
package C1

interface l_2 {
    fun release()
}
