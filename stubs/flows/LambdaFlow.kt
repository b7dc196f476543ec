// Stand-in: kotlinx.coroutines.flow's SafeFlow (what flow { } builds) under the name DelayedToggleFlow
// gives it; the same as R0.v_2.
package flows

typealias LambdaFlow<T> = R0.v_2<T>
