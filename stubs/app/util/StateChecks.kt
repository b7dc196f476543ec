// Stand-in: Media3's Assertions under the name app.headers.ValuesBuilder uses: checkState throws
// IllegalStateException when its condition does not hold.
package app.util

object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
