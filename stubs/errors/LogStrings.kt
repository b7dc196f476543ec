// Stand-in: the CameraX plugin's error builder under the names its Flutter APIs call (createError
// is the webview plugin's, the same).
package errors

import io.flutter.plugins.camerax.CameraXError

object LogStrings {
    @JvmStatic
    fun createFailure(code: String, message: String?, details: Any?): Throwable = CameraXError(code, message, details)

    @JvmStatic
    fun createError(code: String, message: String?, details: Any?): Throwable = createFailure(code, message, details)
}
