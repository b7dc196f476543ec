// Stand-in: Media3's ParsableByteArray of an SEI message under its R8 name.
package p1

class q_2(@JvmField val data: ByteArray)
