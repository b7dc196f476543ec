// Stand-in name: kotlinx.coroutines' CancellableContinuationImpl as J kind 5 names it; the class is
// internal to kotlinx.coroutines, so the name stands for the CancellableContinuation it implements.
package async

typealias ResumableTaskImpl = kotlinx.coroutines.CancellableContinuation<Unit>
