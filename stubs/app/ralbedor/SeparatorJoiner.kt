// Stand-in: two outside classes merged under one name: Guava's Joiner (join, with the separator
// held) and a Dagger instance factory (held is its instance).
package app.ralbedor

import com.google.common.base.Joiner

class SeparatorJoiner(@JvmField val held: Any?) {
    fun join(parts: Iterable<*>): String = Joiner.on(held as String).join(parts)
}
