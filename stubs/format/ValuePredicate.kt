// Stand-in: a predicate on a value (DelegatingInvoker kind 16).
package format

fun interface ValuePredicate {
    fun test(value: Any?): Boolean
}
