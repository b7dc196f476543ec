// Stand-in: kotlinx.coroutines' CoroutineName under the name a caller gives it.
package CoroutineTypes

typealias NamedContextElement = kotlinx.coroutines.CoroutineName
