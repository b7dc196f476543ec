// Stand-in: Media3's ListenerSet.Event under its R8 name: invoke = what is done to a listener.
package q1

interface r_2 {
    fun invoke(o: Any?)
}
