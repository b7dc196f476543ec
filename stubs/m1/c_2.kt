// Stand-in: Media3's AudioAttributes under its R8 name.
package m1

class c_2(@JvmField val usage: Int)
