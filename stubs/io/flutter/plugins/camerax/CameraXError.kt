// Stand-in: the CameraX plugin's error for Dart: code, message and details, as pigeon sends them.
package io.flutter.plugins.camerax

class CameraXError(val code: String, override val message: String?, val details: Any?) : Throwable(message)
