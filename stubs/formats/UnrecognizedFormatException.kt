// Stand-in: Media3's UnrecognizedInputFormatException.
package formats

import java.io.IOException

/**
 * This extends IOException directly, where Media3's class extends ParserException.
 */
class UnrecognizedFormatException(
    message: String?,
    cause: Throwable?,
    val contentIsMalformed: Boolean,
    val dataType: Int,
) : IOException(message, cause)
