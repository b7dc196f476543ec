// Stand-in: Media3's RtspMessageUtil under an invented name: the status and request line patterns,
// the line separator, method codes and names (ANNOUNCE 1 ... TEARDOWN 12), and the Public,
// Session and WWW-Authenticate headers and a URI's user info parsed.
package app.rtspclient

import android.net.Uri
import app.media.MalformedDataException
import java.util.regex.Pattern

/**
 * Parses pieces of RTSP messages by fixed rules: a method's code is its position in METHODS plus
 * one, a Session header's timeout in seconds becomes milliseconds ("abc;timeout=30" gives 30000),
 * and a WWW-Authenticate header becomes a scheme code plus its quoted name="value" fields.
 */
object RtspMessageUtil {
    class SessionHeader(val sessionId: String, val timeoutMs: Long)

    /** scheme 1 Basic, 2 Digest. */
    class AuthInfo(val scheme: Int, val realm: String, val nonce: String, val opaque: String)

    class UserInfo(val username: String, val password: String)

    @JvmField
    val STATUS_PATTERN: Pattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")

    @JvmField
    val REQUEST_PATTERN: Pattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0")

    const val SEPARATOR = "\r\n"

    private val METHODS =
        listOf(
            "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT",
            "SETUP", "SET_PARAMETER", "TEARDOWN",
        )

    fun methodName(method: Int): String = METHODS.getOrNull(method - 1) ?: throw IllegalArgumentException("method $method")

    fun parseMethod(name: String): Int = METHODS.indexOf(name).takeIf { it >= 0 }?.plus(1) ?: throw IllegalArgumentException(name)

    fun parsePublicHeader(header: String?): List<Int> =
        header?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.map(::parseMethod) ?: emptyList()

    /** "id;timeout=30": the id and the timeout in ms (60 s when none is given). */
    fun parseSessionHeader(header: String): SessionHeader {
        val parts = header.split(";")
        val timeout = parts.drop(1).map { it.trim() }.firstOrNull { it.startsWith("timeout=") }?.substringAfter("=")
        return try {
            SessionHeader(parts[0].trim(), if (timeout == null) 60_000 else timeout.toLong() * 1000)
        } catch (e: NumberFormatException) {
            throw MalformedDataException.create(header, e)
        }
    }

    fun parseWwwAuthenticate(header: String): AuthInfo {
        val scheme = header.substringBefore(" ").trim()
        val fields =
            Regex("""(\w+)="([^"]*)"""").findAll(header).associate { it.groupValues[1] to it.groupValues[2] }
        return when {
            scheme.equals("Basic", ignoreCase = true) -> AuthInfo(1, fields["realm"] ?: "", "", "")
            scheme.equals("Digest", ignoreCase = true) ->
                AuthInfo(2, fields["realm"] ?: "", fields["nonce"] ?: throw MalformedDataException.create(header, null), fields["opaque"] ?: "")
            else -> throw MalformedDataException.create("Invalid WWW-Authenticate header $header", null)
        }
    }

    fun parseUserInfo(uri: Uri): UserInfo? {
        val info = uri.userInfo ?: return null
        if (!info.contains(":")) return null
        return UserInfo(info.substringBefore(":"), info.substringAfter(":"))
    }
}
