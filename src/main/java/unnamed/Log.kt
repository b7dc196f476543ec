package unnamed

/** A log entry that Logger.dataMux writes out under the logger's mutex, with an optional label. */
fun interface Log {
    suspend fun emit(label: String?)
}
