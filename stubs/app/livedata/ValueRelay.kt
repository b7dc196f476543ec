// Stand-in: androidx.lifecycle's MediatorLiveData under an invented name: dispatchValue sets its
// value, which its observers get.
package app.livedata

import androidx.lifecycle.LiveData

open class ValueRelay<T> : LiveData<T>() {
    fun dispatchValue(newValue: T?) = dispatch(newValue)
}
