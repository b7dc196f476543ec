// Stand-in: the Kotlin stdlib's listOf under the R8 name the Java callers use.
package app.collection

object ListUtils {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()
}
