@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in: the Kotlin stdlib's CoroutineSingletons under its R8 name; the real one.
package za

typealias a_2 = kotlin.coroutines.intrinsics.CoroutineSingletons
