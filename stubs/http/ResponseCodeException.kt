// Stand-in: Media3's HttpDataSource.InvalidResponseCodeException: the HTTP response code.
package http

import java.io.IOException

class ResponseCodeException(val responseCode: Int) : IOException("Response code: $responseCode")
