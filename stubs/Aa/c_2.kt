@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in: the Kotlin stdlib's ContinuationImpl under its R8 name; the real one.
package Aa

typealias c_2 = kotlin.coroutines.jvm.internal.ContinuationImpl
