// Stand-in: Firebase components' Provider: get answers the value it provides.
package app.inject

fun interface Provider2<T> {
    fun get(): T
}
