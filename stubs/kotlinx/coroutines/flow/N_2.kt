// Stand-in: the collector kotlinx.coroutines' map puts on its upstream, under the R8 name N_2
// (WrappedFlow kind 10): each value goes downstream as the suspend transform makes it.
package kotlinx.coroutines.flow

@Suppress("UNCHECKED_CAST")
class N_2(private val downstream: FlowCollector<Any?>, private val transform: Function2<Any?, Any?, Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit((transform as suspend (Any?) -> Any?)(value))
}
