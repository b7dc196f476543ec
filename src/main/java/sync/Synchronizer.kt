package sync

/** What a periodic activity sync runs once each interval (syncActivities' sync job). */
interface Synchronizer {
    suspend fun sync()
}
