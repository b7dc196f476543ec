// Stand-in: Firebase's Component under its R8 name: a = name, b = provided interfaces, c =
// dependencies, d = instantiation, e = type, f = factory, g = published events.
package I7

class c_2<T>(
    @JvmField val a: String?,
    @JvmField val b: Set<T>,
    @JvmField val c: Set<Any?>,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: f_2,
    @JvmField val g: Set<Any?>,
)
