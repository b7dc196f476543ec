/*
 * Info-logs the path where the firmware file was saved.
 */
package unnamed

private fun firmwareSavedLog(path: String) {
    ZLogger.info { "ZCloud DFU: Firmware saved successfully to $path" }
}
