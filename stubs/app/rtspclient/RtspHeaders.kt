// Stand-in: Media3's RtspHeaders under an invented name, made from its builder (the R8-merged
// com.datadog.android.log.internal.logger.a_2): value = the first value of a header, headerMap =
// the values by name (canonical names, in order); canonicalName gives a known header's spelling.
package app.rtspclient

import com.datadog.android.log.internal.logger.a_2

class RtspHeaders(builder: a_2) {
    val headerMap = HeaderMap(builder.headers.mapValues { it.value.toList() })

    fun value(name: String): String? = headerMap.get(canonicalName(name)).firstOrNull() as String?

    class HeaderMap(val map: Map<String, List<String>>) {
        fun get(name: String): List<Any?> = map[name] ?: emptyList()
    }

    companion object {
        private val KNOWN =
            listOf(
                "Accept", "Authorization", "Content-Base", "Content-Length", "Content-Location", "Content-Type", "CSeq",
                "Location", "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate",
            )

        fun canonicalName(name: String): String = KNOWN.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }
}
