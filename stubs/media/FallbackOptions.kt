// Stand-in: Media3's LoadErrorHandlingPolicy.FallbackOptions: whether a fallback type (1
// location, 2 track) is available.
package media

class FallbackOptions(private val available: Set<Int>) {
    fun isAvailable(type: Int): Boolean = type in available
}
