// Stand-in: the webview plugin's error builder (the same as errors.LogStrings.createFailure).
package errors

object ErrorFactory {
    @JvmStatic
    fun create(code: String, message: String?, details: Any?): Throwable = LogStrings.createFailure(code, message, details)
}
