// Stand-in: Firebase encoders' ProtobufDataEncoderContext: the stream written to, with the object
// and value encoders by class and the fallback.
package encoding

import encodingconfig.FallbackEncoder
import java.io.OutputStream

class StreamEncoderContext(
    val stream: OutputStream,
    val objectEncoders: Map<*, *>,
    val valueEncoders: Map<*, *>,
    val fallbackEncoder: FallbackEncoder,
)
