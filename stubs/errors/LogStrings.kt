// Stand-in: the CameraX plugin's error builder under the name its Flutter APIs call.
package errors

import io.flutter.plugins.camerax.CameraXError

object LogStrings {
    @JvmStatic
    fun createFailure(code: String, message: String?, details: Any?): Throwable = CameraXError(code, message, details)
}
