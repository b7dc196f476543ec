// Stand-in name: kotlinx.coroutines' CoroutineDispatcher (served), as J kind 5 names it.
package async

typealias TaskDispatcher = kotlinx.coroutines.CoroutineDispatcher
