// Stand-in: an R8-merged resolver of CameraX's camera repository: kind 1 keeps the completer that
// settles the deinit future once every camera being released is gone.
package B

import b0.i
import y.w_2

class j_2(private val registry: w_2.Repository, private val kind: Int) : b0.j_2 {
    override fun x(c: i): Any {
        synchronized(registry.a) { completer = c }
        return "CameraRepository-deinit"
    }

    companion object {
        /** The completer of the repository's deinit, settled by A1.c_2 kind 10. */
        @JvmStatic
        var completer: i? = null
    }
}
