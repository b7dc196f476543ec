// Stand-in: Firebase transport's SynchronizationGuard: runs a critical section under its lock.
package transportstore

class GuardExecutor {
    private val lock = Any()

    fun interface CriticalSection {
        fun execute(): Any?
    }

    fun runCritical(section: CriticalSection): Any? = synchronized(lock) { section.execute() }
}
