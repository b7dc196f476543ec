// Stand-in: androidx.lifecycle's MediatorLiveData.Source under its R8 name: a source LiveData and
// the observer (b) its values are handed to.
package androidx.lifecycle

class z_2<T>(@JvmField val a: LiveData<T>, @JvmField val b: B_2) : B_2 {
    override fun onChanged(value: Any?) = b.onChanged(value)
}
