// Stand-in: kotlinx.coroutines' ContextScope (what CoroutineScope(context) makes) under the name the
// Java log lines type the logger's scope with.
package scoping

interface ScopeImpl : kotlinx.coroutines.CoroutineScope
