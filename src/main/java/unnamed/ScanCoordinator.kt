package unnamed

/**
 * The device's DFU capabilities (retrieveService(DeviceCapabilities::class)): its public key, and
 * unlocking DFU with the key the backend wraps for it.
 */
class ScanCoordinator(private val manager: RequestManager) : DeviceCapabilities, DfuKeyHandler {

    /** The device's public key, as its status query answers it. */
    override suspend fun queryStatus(): String =
        manager.queryWithCallback(StatusQuery, DevicePubKeyMessage::class).publicKey

    /** Writes the backend's public key in chunks at their offsets, then the wrapped DFU key. */
    override suspend fun unlockDfu(backendPubKey: String, encryptedDfuKey: String) {
        val key = SensorPayloadCodec.parseHexBytes(backendPubKey)
        for (offset in key.indices step KEY_CHUNK) {
            manager.writeSuspend(SetDfuPubKeyCommand(offset, key.copyOfRange(offset, minOf(offset + KEY_CHUNK, key.size))))
        }
        manager.writeSuspend(SetDfuKeySecure(encryptedDfuKey))
    }

    private companion object {
        const val KEY_CHUNK = 16
    }
}
