/*
 * Passes each transfer event unchanged to the handler, suspending until it returns.
 */
package unnamed

private class SideEventForwarder(
    private val handler: UpdateReadingContinuation,
) {
    suspend fun forward(event: TransferData) {
        handler(event)
    }
}
