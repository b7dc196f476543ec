// Stand-in: Media3's Format under its R8 name.
package m1

class F_2(@JvmField val sampleMimeType: String?)
