// Stand-in: kotlin.collections' reversed() under the R8 name o_2.f1 that DfuServiceImpl orders its
// upload targets with; the real one. The model lists its main module first, so reversed it comes
// last, and the other sides' uploads are launched before the main one waits for them.
package app.collection

object o_2 {
    @JvmStatic
    fun <T> f1(list: List<T>): List<T> = list.reversed()
}
