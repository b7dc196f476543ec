// Stand-in: Media3's ListenerSet.ListenerHolder: a listener, the event flags gathered for it,
// whether an iteration has finished and whether it is released.
package app.events

class ListenerEntry(@JvmField val listener: Any?) {
    @JvmField val flags = HashSet<Int>()
    @JvmField var pendingIterationFinished = false
    @JvmField var released = false
}
