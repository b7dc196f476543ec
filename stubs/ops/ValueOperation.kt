// Stand-in: the operation of kotlinx.coroutines' runningReduce (the last value and the new one
// give the next), under the name WrappedFlow kind 13 gives it; the real function type.
package ops

typealias ValueOperation = suspend (Any?, Any?) -> Any?
