// Stand-in: kotlinx.coroutines' ContextScope (what CoroutineScope(context) makes) under its R8 name
// Yb.d_2, seen as the CoroutineScope it is.
package Yb

typealias d_2 = kotlinx.coroutines.CoroutineScope
