// Stand-in: Guava's RegularImmutableMap under an invented name: create makes a map of `size`
// entries from alternating keys and values.
package app.collect

object RtspHeaderTable {
    fun create(size: Int, keysAndValues: Array<Any>, builder: Any?): Map<String, String> =
        (0 until size).associate { keysAndValues[2 * it] as String to keysAndValues[2 * it + 1] as String }
}
