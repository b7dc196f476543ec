// Stand-in: kotlinx-datetime's format parser state under the name DispatchThunk uses: the input
// and how far it is read; remainingInput() is what is left.
package app.parsing

class ParseCursor(@JvmField val input: CharSequence, @JvmField var position: Int = 0) {
    fun remainingInput(): String = input.substring(position)
}
