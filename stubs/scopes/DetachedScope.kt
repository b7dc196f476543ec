// Stand-in: kotlinx.coroutines' GlobalScope under the name a caller gives it.
package scopes

typealias DetachedScope = kotlinx.coroutines.GlobalScope
