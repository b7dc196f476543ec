// Stand-in: Media3's DataSpec: where and how a data source reads (URI, HTTP method, body and
// headers, position, length, cache key, flags).
package datasource

import android.net.Uri

class RequestSpec(
    val uri: Uri,
    val httpMethod: Int,
    val httpBody: ByteArray?,
    val httpRequestHeaders: Map<String, String>,
    val position: Long,
    val length: Long,
    val key: String?,
    val flags: Int,
)
