// Stand-in: the flow kotlinx.coroutines' flow { } builder makes, under the name WrappedFlow and
// FlowCollectionJob give it; the real Flow.
package app.device.flow

typealias SuspendFlow<T> = kotlinx.coroutines.flow.Flow<T>
