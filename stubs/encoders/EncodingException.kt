// Stand-in: Firebase encoders' EncodingException.
package encoders

class EncodingException(message: String) : RuntimeException(message)
