// Stand-in: Guava's ImmutableList.Builder (of an expected size) under an invented name.
package app.collect

class RtspResponseWriter<T>(expectedSize: Int) {
    private val items = ArrayList<T>(expectedSize)

    fun add(item: T): RtspResponseWriter<T> = apply { items.add(item) }

    fun build(): List<T> = items.toList()
}
