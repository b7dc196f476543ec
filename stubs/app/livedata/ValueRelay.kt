// Stand-in: androidx.lifecycle's MediatorLiveData under an invented name: dispatchValue sets its
// value, which its observers get; sources = the LiveData it follows (with their observers),
// activeCount = its active observers.
package app.livedata

import androidx.lifecycle.LiveData

open class ValueRelay<T> : LiveData<T>() {
    val sources = HashMap<Any?, Any?>()
    val activeCount: Int get() = observers.size

    fun dispatchValue(newValue: T?) = dispatch(newValue)
}
