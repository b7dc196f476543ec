// Stand-in: Media3's Assertions under an invented name.
package app.util

object Assertions {
    fun checkArgument(condition: Boolean) = require(condition)

    fun checkState(condition: Boolean) = check(condition)
}
