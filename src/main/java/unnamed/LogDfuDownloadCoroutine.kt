package unnamed

/**
 * Logs the number of bytes downloaded for a DFU update.
 */
internal fun logDfuDownload(payload: ByteArray) = Logger.info {
    "ZCloud DFU: Downloaded ${payload.size} bytes"
}
