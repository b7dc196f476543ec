// Stand-in: Kotlin's lazy(initializer) (LazyKt) under its R8 name y.d_2.e0; the real one.
package y

object d_2 {
    @JvmStatic
    fun <T> e0(initializer: () -> T): Lazy<T> = lazy(initializer)
}
