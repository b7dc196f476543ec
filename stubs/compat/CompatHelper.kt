// Stand-in: androidx.core's Preconditions.checkState, message first.
package compat

object CompatHelper {
    @JvmStatic
    fun checkState(message: String?, expression: Boolean) {
        if (!expression) throw IllegalStateException(message)
    }
}
