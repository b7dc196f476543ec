// Stand-in: Media3's caption reader under its R8 name: c = its caption outputs.
package y2

class C_2(@JvmField val c: MutableList<Pair<Long, p1.q_2>>)
