// Stand-in: url_launcher's Pigeon codec: the standard codec, reading WebViewOptions (129) and
// BrowserOptions (130) from lists of their fields.
package launcher

import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer

class LauncherCodec private constructor() : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt()) {
        129 -> (readValue(buffer) as List<*>).let { WebViewOptions(it[0] as Boolean, it[1] as Boolean, it[2] as Map<*, *>) }
        130 -> (readValue(buffer) as List<*>).let { BrowserOptions(it[0] as Boolean) }
        else -> super.readValueOfType(type, buffer)
    }

    companion object {
        @JvmField
        val INSTANCE = LauncherCodec()
    }
}
