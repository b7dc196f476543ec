// Stand-in: Guava's ImmutableList factories (Guava is served).
package immutables

import com.google.common.collect.ImmutableList

object FrozenList {
    @JvmStatic
    fun <T : Any> asList(elements: Array<T>): List<T> = ImmutableList.copyOf(elements)

    @JvmStatic
    fun <T : Any> copyOf(elements: Collection<T>): List<T> = ImmutableList.copyOf(elements)
}
