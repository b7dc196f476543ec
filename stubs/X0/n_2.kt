// Stand-in: an R8-merged runnable used as a cleaner's action: kind 1 does nothing.
package X0

class n_2(private val kind: Int) : Runnable {
    override fun run() = Unit
}
