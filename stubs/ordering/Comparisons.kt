// Stand-in: the Kotlin stdlib's compareValues (ComparisonsKt) under the name a Java comparator calls.
package ordering

object Comparisons {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
