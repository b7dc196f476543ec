package unnamed

/**
 * Data class, so equality and hashing depend only on timeoutSeconds, which may be null.
 */
data class SleepInhibit(val timeoutSeconds: Int?) : ClassFilter()
