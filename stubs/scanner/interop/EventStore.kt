// Stand-in: an event store whose rows DelegatingInvoker kinds 0-2 remove by id from a table
// ("events", "identifys", "identify_interceptor"), with its schema version.
package scanner.interop

class EventStore(val version: Int) {
    private val tables = HashMap<String, MutableMap<Long, Any?>>()

    fun put(table: String, id: Long, value: Any?) {
        tables.getOrPut(table) { HashMap() }[id] = value
    }

    fun removeEntry(id: Long, table: String) {
        tables[table]?.remove(id)
    }

    fun rows(table: String): Map<Long, Any?> = tables[table].orEmpty()
}
