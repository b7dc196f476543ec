// Stand-in: the CameraX plugin's pigeon proxy API registrar under its R8 name: a = the binary
// messenger, b = whether calls to Dart are ignored, c = the instance manager, a() = the codec.
package io.flutter.plugins.camerax

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

open class c_2(@JvmField val a: BinaryMessenger) {
    @JvmField
    var b = false

    @JvmField
    val c = CameraXLibraryPigeonInstanceManager()

    private val codec = CameraXLibraryPigeonCodec(c)

    fun a(): MessageCodec<Any> = codec
}
