package app.channel

import io.flutter.plugins.camerax.ResultCompat
import io.flutter.plugins.webviewflutter.ResultCompat as WebViewResultCompat
import scope.ExecuteScope
import unnamed.CandidateItem

/**
 * Callback dispatcher that routes one argument to one of several kinds of callback.
 * The kind value decides which call is made (CameraX, WebView, etc.).
 * @param kind callback type
 * @param delegate the wrapped callback, may be null
 */
class CallbackDispatcher(
    val kind: Int,                    // callback type, decides the actual call
    val delegate: ((Any?) -> Any?)?   // wrapped callback, may be null
) : (Any?) -> Any? {

    /**
     * Runs the callback logic that matches kind.
     */
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0, 1 or 2 treats the argument as an ExecuteScope, so a mismatched
        // argument type throws ClassCastException at the cast.
        return when (kind) {
            0 -> ResultCompat.a(delegate, p1 as Result<*>)      // CameraX callback
            1 -> WebViewResultCompat.a(delegate, p1 as Result<*>) // WebView callback
            2 -> {
                val candidate = p1 as CandidateItem // accepted when there is no filter
                // Every candidate passes when there is no delegate; otherwise the delegate's
                // result must be a Boolean or the cast throws.
                if (delegate != null) delegate.invoke(candidate) as Boolean else true
            }
            else -> {
                val scope = p1 as ExecuteScope
                scope.dispatch(delegate)
            }
        }
    }
}
