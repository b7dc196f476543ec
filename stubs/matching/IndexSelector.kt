// Stand-in: a one-argument function over an index under an invented name (LambdaDispatcher kind 3
// hands its argument on to it).
package matching

fun interface IndexSelector {
    fun select(index: Int): Any?
}
