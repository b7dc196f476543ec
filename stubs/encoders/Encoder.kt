// Stand-in: Firebase encoders' Encoder: writes a value through a context.
package encoders

import encoding.StreamEncoderContext

interface Encoder {
    fun encode(value: Any, context: StreamEncoderContext)
}
