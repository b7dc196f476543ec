// Stand-in: Guava's Splitter strategy under the name the separator filters build: splits at each
// character the pattern matches (kind 23: on a matcher).
package text

import functions.CharPattern

class SplitRule(@JvmField val pattern: CharPattern, @JvmField val kind: Int) {
    fun split(value: CharSequence): List<String> = value.split(pattern.c)
}
