// Stand-in: the Kotlin stdlib's listOf under the R8 name the Java callers use, and the list of an
// array (toList).
package app.collection

object ListUtils {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> toList(elements: Array<out T>): List<T> = elements.toList()
}
