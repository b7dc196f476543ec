// Stand-in: Media3's DRM key request info under its R8 name: a = key id, b = value, c = the
// encrypted bytes, d = its time.
package o2

class a_2(@JvmField val a: ByteArray, @JvmField val b: Any?, @JvmField val c: ByteArray, @JvmField val d: Long)
