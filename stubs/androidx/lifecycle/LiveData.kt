// Stand-in: androidx.lifecycle's LiveData: its value and observers; j = removeObserver,
// e = observe (the current value, if any, is delivered at once), f = observeForever (the same,
// without an owner), d = getValue; dispatch sets the
// value and hands it to the observers.
package androidx.lifecycle

open class LiveData<T>(@Volatile var value: T? = null) {
    val observers = LinkedHashSet<B_2>()

    fun j(observer: B_2) {
        observers.remove(observer)
    }

    fun e(owner: LifecycleOwner, observer: B_2) {
        observers.add(observer)
        value?.let { observer.onChanged(it) }
    }

    fun f(observer: B_2) {
        observers.add(observer)
        value?.let { observer.onChanged(it) }
    }

    fun d(): T? = value

    fun dispatch(newValue: T?) {
        value = newValue
        observers.toList().forEach { it.onChanged(newValue) }
    }
}
