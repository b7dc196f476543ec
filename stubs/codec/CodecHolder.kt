// Stand-in: a codec call that a codec's owner defers to its own thread; perform makes it.
package codec

class CodecHolder(private val call: () -> Unit) {
    fun perform() = call()
}
