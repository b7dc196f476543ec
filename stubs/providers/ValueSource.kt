// Stand-in: javax.inject's Provider under the name Firebase transport's factories read.
package providers

fun interface ValueSource {
    fun get(): Any?
}
