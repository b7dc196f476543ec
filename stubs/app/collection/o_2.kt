// Stand-in: the Kotlin stdlib's CollectionsKt facade under its R8 name o_2: W0 = last.
package app.collection

object o_2 {
    @JvmStatic
    fun <T> W0(list: List<T>): T = list.last()
}
