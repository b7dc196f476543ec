package unnamed

/**
 * Logs a payload under the label "queue payload".
 *
 * @param payload The raw payload data.
 */
internal fun logQueuedPayload(payload: ByteArray) {
    // Formatting sits inside the lambda, so it runs only if Logger invokes it.
    Logger.debug { Logger.labelValue(payload, "queue payload") }
}
