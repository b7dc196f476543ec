// Stand-in: two helpers R8 put together: ktor's match of a cookie to a request URL (domain, path
// and secure flag) and the stdlib's closeFinally (a close that adds its own failure to the one being
// thrown).
package app.window

import io.ktor.http.Cookie
import io.ktor.http.Url
import java.io.Closeable

object HeaderUtils {
    @JvmStatic
    fun matches(cookie: Cookie, url: Url): Boolean {
        val domain = cookie.domain?.lowercase()?.trimStart('.') ?: return false
        val host = url.host.lowercase()
        if (host != domain && !host.endsWith(".$domain")) return false
        val path = cookie.path ?: "/"
        val requestPath = url.encodedPath.ifEmpty { "/" }
        if (path != "/" && requestPath != path && !requestPath.startsWith(path.trimEnd('/') + "/")) return false
        return !cookie.secure || url.protocol.name == "https" || url.protocol.name == "wss"
    }

    @JvmStatic
    fun closeAfterError(closeable: Closeable?, error: Throwable?) {
        if (closeable == null) return
        if (error == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                error.addSuppressed(closeError)
            }
        }
    }
}
