// Stand-in: Datadog's Encryption: data encrypted before it is written, decrypted when read.
package encryption

interface DataEncryption {
    fun encrypt(data: ByteArray): ByteArray

    fun decrypt(data: ByteArray): ByteArray
}
