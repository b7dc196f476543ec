// Stand-in: CameraX's Observable.Observer under an invented name: each new value, or the error
// reading one gave.
package app.camera

interface DataObserver<T> {
    fun onNewData(value: T)

    fun onError(error: Throwable)
}
