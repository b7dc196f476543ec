// Stand-in: Media3's MediaCodecAdapter.Configuration under its R8 name: a = codec info, b =
// media format, d = surface, e = crypto, f = the loudness / listener holder.
package u7

class p_2(@JvmField val a: Any, @JvmField val b: Any, @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?)
