// Stand-in: kotlinx.coroutines' CoroutineScope under its R8 name; the real one.
package Ub

typealias E_2 = kotlinx.coroutines.CoroutineScope
