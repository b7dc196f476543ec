// Stand-in: CameraX's LiveDataObservable.Result under an invented name: a value an observable
// holds.
package app.camera

class ObservedValue<T>(val value: T)
