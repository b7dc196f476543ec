// Stand-in: Curtains' RootViewsSpy: b = the root views of the window manager it tracks.
package curtains.internal

class RootViewsSpy {
    @JvmField
    val b = ArrayList<Any?>()
}
