// Stand-in: ComponentActivity under its R8 name, for the static entry (b) of the task it posts to
// invalidate its options menu: it counts the invalidations.
package androidx.activity

open class o_2 {
    var menuInvalidations = 0
        private set

    companion object {
        @JvmStatic
        fun b(activity: o_2) {
            activity.menuInvalidations++
        }
    }
}
