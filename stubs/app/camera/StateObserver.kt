// Stand-in name: a camera state observer (androidx.lifecycle's Observer) as the merged runnables
// name it.
package app.camera

typealias StateObserver = androidx.lifecycle.B_2
