// Stand-in: the webview plugin's pigeon proxy API registrar: its messenger, its instance manager and
// codec (the same generated classes as the CameraX plugin's).
package webview

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.camerax.CameraXLibraryPigeonCodec
import io.flutter.plugins.camerax.CameraXLibraryPigeonInstanceManager

class ProxyRegistrar(val messenger: BinaryMessenger, val instanceManager: CameraXLibraryPigeonInstanceManager) {
    val binaryMessenger: BinaryMessenger get() = messenger

    fun codec(): MessageCodec<Any> = CameraXLibraryPigeonCodec(instanceManager)
}
