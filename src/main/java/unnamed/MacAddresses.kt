package unnamed

// MAC addresses as the DFU code writes them: colon-separated upper-case hex ("D4:2A:11:00:00:01",
// as Android names a Bluetooth device) and their six bytes.

/** The bytes of a colon-separated hex address; an empty text gives no bytes. */
fun String.colonHexToBytes(): ByteArray =
    split(':').filter { it.isNotEmpty() }.map { it.toInt(16).toByte() }.toByteArray()

fun String.parseMacAddress(): ByteArray = colonHexToBytes()

@JvmName("parseMacAddressOf")
fun parseMacAddress(address: String): ByteArray = address.colonHexToBytes()

fun identifierToBytes(identifier: String): ByteArray = identifier.colonHexToBytes()

/** Upper-case hex bytes joined by colons. */
fun ByteArray.toColonHex(): String = joinToString(":") { "%02X".format(it) }

/** A copy with the last byte one lower (wrapping, no borrow): the address before a DFU shift. */
fun ByteArray.shiftedBack(): ByteArray = if (isEmpty()) this else copyOf().also { it[it.size - 1]-- }

fun ByteArray.macMinusOne(): ByteArray = shiftedBack()
