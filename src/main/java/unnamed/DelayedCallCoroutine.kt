package unnamed

/**
 * Calls [TransactionExecutable.retryWrite] with an argument of 0.
 */
internal suspend fun TransactionExecutable.delayedCall() {
    // No waiting happens here before retryWrite is called.
    retryWrite(0)
}
