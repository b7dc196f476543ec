// Stand-in: DataStore's data store as its completion handler uses it: its cached state (update
// replaces it) and its storage connection (made lazily: isInitialized, getValue).
package storage

class CachingStore(private val open: () -> StoreConnection) {
    val cache = State()
    val connection = Connection()

    class State {
        @Volatile
        var value: Any? = null
            private set

        fun update(state: Any?) {
            value = state
        }
    }

    inner class Connection {
        private var made: StoreConnection? = null

        @Synchronized
        fun isInitialized(): Boolean = made != null

        @Synchronized
        fun getValue(): StoreConnection = made ?: open().also { made = it }
    }
}
