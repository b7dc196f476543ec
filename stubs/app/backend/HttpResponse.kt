// Stand-in: Firebase transport's CCT HTTP response: the status, the redirect's location and the
// wait before the next request.
package app.backend

import java.net.URL

data class HttpResponse(val code: Int, val redirectUrl: URL?, val nextRequestWaitMillis: Long)
