// Stand-in: androidx.core's TypefaceCompat under its R8 name: a = its implementation.
package o0

object e {
    @JvmField
    val a = TypefaceCompatBaseImpl()
}
