// Stand-in: CameraX's Observable.Observer: it is given each new state.
package app.tasks

fun interface StateObserver {
    fun onNewData(value: Any?)
}
