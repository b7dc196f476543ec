// Stand-in: kotlinx.coroutines' CoroutineScope under the name a Java log line casts its receiver to.
package launching

interface Scope : kotlinx.coroutines.CoroutineScope
