package unnamed

interface TimeSource {
    /**
     * A suspend function, so Java implementations take a continuation. offsetAt is an ordinary call.
     */
    suspend fun now()

    fun offsetAt(timestamp: Long): Long
}
