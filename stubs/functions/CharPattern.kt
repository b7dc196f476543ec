// Stand-in: Guava's CharMatcher.is(c) under the name the separator filters build: matches one
// character.
package functions

class CharPattern(@JvmField val c: Char) {
    fun matches(other: Char): Boolean = other == c
}
