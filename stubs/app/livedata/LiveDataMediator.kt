// Stand-in name: androidx.lifecycle's MediatorLiveData as the merged runnables name it (ValueRelay).
package app.livedata

typealias LiveDataMediator = ValueRelay<Any?>
