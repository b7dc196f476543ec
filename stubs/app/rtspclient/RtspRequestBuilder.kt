// Stand-in: Media3's SessionDescriptionParser under an invented name: an SDP body as its lines'
// types and values (a line not of the form x=value is malformed).
package app.rtspclient

import app.media.MalformedDataException

object RtspRequestBuilder {
    fun parse(body: String): List<Pair<Char, String>> =
        body.split("\r\n", "\n").filter { it.isNotEmpty() }.map { line ->
            if (line.length < 2 || line[1] != '=') throw MalformedDataException.create("Malformed SDP line: $line", null)
            line[0] to line.substring(2)
        }
}
