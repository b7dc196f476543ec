// Stand-in: the Kotlin stdlib's CollectionsKt facade under its R8 name o_2, the real functions:
// W0 = last; f1 = reversed (DfuServiceImpl orders its upload targets with it: the model lists its
// main module first, so reversed it comes last, and the other sides' uploads are launched before
// the main one waits for them).
package app.collection

object o_2 {
    @JvmStatic
    fun <T> W0(list: List<T>): T = list.last()

    @JvmStatic
    fun <T> f1(list: List<T>): List<T> = list.reversed()
}
