// Stand-in: CameraX's Quirks under the name PlatformChannelHandler uses: the quirk of a class.
package quirks

class QuirkSet(private val quirks: List<Any>) {
    fun <T> get(type: Class<T>): T? = quirks.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
