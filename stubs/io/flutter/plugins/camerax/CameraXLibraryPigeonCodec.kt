// Stand-in: the CameraX plugin's pigeon codec: the standard codec, with an object Dart knows
// (one in the instance manager) written as its identifier (type 128) and an enum as its ordinal
// (type 129).
package io.flutter.plugins.camerax

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class CameraXLibraryPigeonCodec(private val manager: CameraXLibraryPigeonInstanceManager) : StandardMessageCodec() {
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when {
            value is Enum<*> -> {
                stream.write(129)
                writeValue(stream, value.ordinal)
            }
            value != null && manager.d(value) -> {
                stream.write(128)
                writeValue(stream, manager.identifierOf(value))
            }
            else -> super.writeValue(stream, value)
        }
    }

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type.toInt() and 0xff) {
        128 -> manager.getInstance((readValue(buffer) as Number).toLong())
        129 -> readValue(buffer)
        else -> super.readValueOfType(type, buffer)
    }
}
