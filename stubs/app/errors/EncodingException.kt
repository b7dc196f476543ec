// Stand-in name: Firebase encoders' EncodingException.
package app.errors

typealias EncodingException = encoders.EncodingException
