// Stand-in: androidx.lifecycle's LiveData: its value and observers; j = removeObserver.
package androidx.lifecycle

open class LiveData<T>(@Volatile var value: T? = null) {
    val observers = LinkedHashSet<B_2>()

    fun j(observer: B_2) {
        observers.remove(observer)
    }
}
