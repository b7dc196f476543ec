// Stand-in: kotlinx.coroutines' CoroutineScope under the name the DFU log lines use; the real one.
package scope

typealias TaskScope = kotlinx.coroutines.CoroutineScope
