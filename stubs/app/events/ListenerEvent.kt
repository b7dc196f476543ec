// Stand-in: Media3's ListenerSet.Event: what is done to each listener.
package app.events

fun interface ListenerEvent {
    fun invoke(listener: Any?)
}
