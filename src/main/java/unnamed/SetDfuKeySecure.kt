package unnamed

/**
 * Command that provides the device with a DFU key in encrypted form.
 *
 * @property encryptedDfuKey the encrypted DFU key.
 */
public data class SetDfuKeySecure(public val encryptedDfuKey: String): ClassFilter()
