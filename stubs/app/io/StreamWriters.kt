// Stand-in: the stdlib's File.writeText step: a text written to a stream in a charset.
package app.io

import java.io.OutputStream
import java.nio.charset.Charset

object StreamWriters {
    @JvmStatic
    fun writeString(stream: OutputStream, text: String, charset: Charset) {
        stream.write(text.toByteArray(charset))
    }
}
