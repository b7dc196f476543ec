// Stand-in: Guava's ImmutableList.Builder with an expected size (Guava is served).
package immutables

import com.google.common.collect.ImmutableList

class FrozenListBuilder(expectedSize: Int) {
    private val builder = ImmutableList.builderWithExpectedSize<Any>(expectedSize)

    fun add(element: Any?) {
        if (element is Iterable<*>) element.forEach { builder.add(it!!) } else builder.add(element!!)
    }

    fun build(): List<Any> = builder.build()
}
