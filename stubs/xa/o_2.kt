// Stand-in: Kotlin's List.firstOrNull() (CollectionsKt) under its R8 name xa.o_2.O0; the real one.
package xa

object o_2 {
    @JvmStatic
    fun <T> O0(list: List<T>): T? = list.firstOrNull()
}
