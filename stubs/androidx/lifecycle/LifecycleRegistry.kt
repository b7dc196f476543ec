// Stand-in: androidx.lifecycle's LifecycleRegistry: the events it was handed, in order.
package androidx.lifecycle

class LifecycleRegistry : Lifecycle() {
    val events = ArrayList<Event>()

    fun handleLifecycleEvent(event: Event) {
        events.add(event)
    }
}
