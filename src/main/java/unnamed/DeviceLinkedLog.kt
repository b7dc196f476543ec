/*
 * Debug-logs the user id and code once a device is linked to a user.
 */
package unnamed

private fun deviceLinkedLog(userId: String, code: String) {
    ZLogger.debug { "ZCloud link device to user SUCCESS: userId=$userId, code=$code" }
}
