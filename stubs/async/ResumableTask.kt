// Stand-in name: kotlinx.coroutines' CancellableContinuation (served), as J kind 5 names it.
package async

typealias ResumableTask = kotlinx.coroutines.CancellableContinuation<Unit>
