// Stand-in: Media3's ParserException for malformed data under an invented name.
package app.media

import java.io.IOException

class MalformedDataException(message: String?, cause: Throwable?) : IOException(message, cause) {
    companion object {
        fun create(message: String?, cause: Throwable?) = MalformedDataException(message, cause)
    }
}
