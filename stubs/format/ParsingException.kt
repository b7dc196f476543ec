// Stand-in: Media3's ParserException.
package format

import java.io.IOException

class ParsingException(message: String?) : IOException(message)
