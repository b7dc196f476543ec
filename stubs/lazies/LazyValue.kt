// Stand-in: Dagger's Lazy: a value made on first get.
package lazies

fun interface LazyValue {
    fun get(): Any?
}
