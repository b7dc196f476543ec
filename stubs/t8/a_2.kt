// Stand-in: a byte cipher under its R8 name: t = the bytes XORed with the key, repeated.
package t8

object a_2 {
    @JvmStatic
    fun t(bytes: ByteArray, key: ByteArray): ByteArray =
        if (key.isEmpty()) bytes.copyOf() else ByteArray(bytes.size) { (bytes[it].toInt() xor key[it % key.size].toInt()).toByte() }
}
