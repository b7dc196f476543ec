package unnamed

/**
 * Data class, so equality and hashing depend only on timeoutSeconds.
 */
data class SleepInhibit(val timeoutSeconds: Int) : ClassFilter()
