// Stand-in: Firebase encoders' ObjectEncoder.
package encoders

interface ObjectEncoder : Encoder
