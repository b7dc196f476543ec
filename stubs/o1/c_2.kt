// Stand-in: Media3's CueGroup under its R8 name.
package o1

class c_2(@JvmField val cues: List<Any?>)
