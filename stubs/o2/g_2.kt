// Stand-in: a decrypted entry under its R8 name: the value and its bytes.
package o2

class g_2(@JvmField val value: Any?, @JvmField val bytes: ByteArray)
