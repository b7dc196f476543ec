// Stand-in: okio's Okio facade under its R8 name: c is buffer(), the real one.
package okio

object b_2 {
    @JvmStatic
    fun c(source: Source): BufferedSource = source.buffer()
}
