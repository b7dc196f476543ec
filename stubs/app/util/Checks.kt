// Stand-in: AndroidX core's Preconditions under the name the camera video files call.
package app.util

object Checks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) = check(condition) { message }

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = requireNotNull(value) { message }
}
