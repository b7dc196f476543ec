// Stand-in: CameraX's image processor under its R8 name: a = its lock, c = images received,
// d = process one (kept in order).
package y

open class i0_2 {
    @JvmField val a = Any()
    @JvmField var c = 0
    val processed = ArrayList<C.s0>()

    open fun d(s: C.s0) {
        processed.add(s)
    }
}
