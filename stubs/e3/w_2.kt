// Stand-in: a preconditions helper under its R8 name: f = checkArgument, j = a value that must
// not be negative.
package e3

object w_2 {
    @JvmStatic
    fun f(message: String, condition: Boolean) = require(condition) { message }

    @JvmStatic
    fun j(value: Int): Int {
        require(value >= 0) { "must not be negative: $value" }
        return value
    }
}
