// Stand-in: kotlinx.coroutines' CoroutineScope under the name a Java log line types the logger's
// scope with.
package scopes

interface CoroutineScope : kotlinx.coroutines.CoroutineScope
