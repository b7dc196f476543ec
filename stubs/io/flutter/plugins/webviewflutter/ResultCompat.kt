// Stand-in: the WebView plugin's ResultCompat under its R8 name a: hands a Kotlin Result to the
// Java-friendly callback (none: dropped).
package io.flutter.plugins.webviewflutter

object ResultCompat {
    @JvmStatic
    fun a(callback: ((Any?) -> Any?)?, result: Result<*>) {
        callback?.invoke(result)
    }
}
