// Stand-in: the Kotlin stdlib's listOf under the name the webview callbacks use.
package collect

object Lists {
    @JvmStatic
    fun <T> of(vararg elements: T): List<T> = elements.asList()
}
