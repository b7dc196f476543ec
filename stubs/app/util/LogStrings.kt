// Stand-in: the pigeon error builders under the name the dispatcher calls: createError = the camera
// plugin's (errors.LogStrings), createPluginError = the webview plugin's FlutterError.
package app.util

import app.webview.FlutterError

object LogStrings {
    @JvmStatic
    fun createError(code: String, message: String?, details: Any?): Throwable = errors.LogStrings.createError(code, message, details)

    @JvmStatic
    fun createPluginError(code: String, message: String?, details: Any?): Throwable = FlutterError(code, message, details)
}
