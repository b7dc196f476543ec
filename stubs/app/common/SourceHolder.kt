// Stand-in: CameraX's LiveDataObservable under an invented name: the LiveData (source) that holds
// its values.
package app.common

class SourceHolder(val source: Any?)
