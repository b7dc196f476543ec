// Stand-in: Camera2's capture session repository: the sessions in the order they were registered,
// and those being created, under its lock.
package sessions

class SessionRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val creatingSessions = LinkedHashSet<Any?>()

    private val sessions = ArrayList<Any?>()

    fun register(session: Any?) {
        synchronized(lock) {
            sessions.add(session)
            creatingSessions.add(session)
        }
    }

    fun getSessionsInOrder(): ArrayList<Any?> = synchronized(lock) { ArrayList(sessions) }
}
