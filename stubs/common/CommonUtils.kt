// Stand-in: the Firebase plugins' helpers: whether this is the main thread, and a token result as
// the map Dart gets.
package common

import android.os.Looper
import auth.TokenResult

object CommonUtils {
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun parseTokenResult(result: TokenResult): Map<String, Any?> = mapOf("token" to result.token, "claims" to result.claims)
}
