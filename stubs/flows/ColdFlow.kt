// Stand-in: kotlinx.coroutines' cold Flow under the name WrappedFlow kind 9 casts its upstream to;
// the real one.
package flows

typealias ColdFlow = kotlinx.coroutines.flow.Flow<Any?>
