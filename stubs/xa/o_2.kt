// Stand-in: Kotlin's CollectionsKt under its R8 name xa.o_2, the real functions: O0 = firstOrNull,
// f1 = reversed (as app.collection.o_2 reads it).
package xa

object o_2 {
    @JvmStatic
    fun <T> O0(list: List<T>): T? = list.firstOrNull()

    @JvmStatic
    fun <T> f1(list: List<T>): List<T> = list.reversed()
}
