// Stand-in: a filter of log values (DelegatingInvoker kinds 13, 15, 18, 19): filter applies its
// function to a value; values maps values to what they stand for.
package format

class LogFilter(private val function: (Any?) -> Any?, val values: Map<Any?, Any?> = emptyMap()) {
    fun filter(value: Any?): Any? = function(value)
}
