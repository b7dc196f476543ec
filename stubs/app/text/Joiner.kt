// Stand-in: Guava's Joiner (on a separator) under an invented name.
package app.text

class Joiner(private val separator: String) {
    fun join(parts: Iterable<*>): String = parts.joinToString(separator)
}
