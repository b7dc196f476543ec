// Stand-in: the state an update task writes: its value, and its manager, which keeps the payloads
// by entry id, is marked dirty when one is stored, and refreshes (dirty cleared, refreshes counted).
package session

class SessionState(val manager: Manager) {
    var value: String? = null

    class Manager {
        val registry = Registry()
        var dirty = false
        var refreshes = 0
            private set

        fun refresh() {
            refreshes++
            dirty = false
        }
    }

    class Registry {
        val payloads = Payloads()
    }

    class Payloads {
        val entries = LinkedHashMap<String, Any?>()
    }
}
