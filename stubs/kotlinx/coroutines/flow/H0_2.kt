// Stand-in: kotlinx.coroutines' MutableStateFlow under its R8 name (the real one).
package kotlinx.coroutines.flow

typealias H0_2 = MutableStateFlow<Any?>
