// Stand-in: Kotlin collection functions under the name the scanner files call: normalize =
// sorted (a set of codes compared whatever their order), elementAtOrNull, concat = plus (one list
// after the other), onlyElement = single.
package app.collection

object CollectionUtils {
    @JvmStatic
    fun <T : Comparable<T>> normalize(values: List<T>): List<T> = values.sorted()

    @JvmStatic
    fun elementAtOrNull(index: Int, values: List<*>): Any? = values.getOrNull(index)

    @JvmStatic
    fun <T> concat(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    @JvmStatic
    fun onlyElement(values: Iterable<*>): Any? = values.single()
}
