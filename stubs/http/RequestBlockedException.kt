// Stand-in: Media3's CleartextNotPermittedException (a request the platform blocks).
package http

import java.io.IOException

class RequestBlockedException(message: String?) : IOException(message)
