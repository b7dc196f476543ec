// Stand-in: the Kotlin stdlib's collectionSizeOrDefault under the name J calls.
package app.collection

object IterableUtils {
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
