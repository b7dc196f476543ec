// Stand-in: a key-value store under an invented name (Firebase's heartbeat storage as
// LambdaDispatcher kind 4 cleans it): asMap = a copy of the entries, set and remove change one.
package store

class MultiMap<K, V> {
    private val entries = LinkedHashMap<K, V>()

    fun asMap(): Map<K, V> = LinkedHashMap(entries)

    fun set(key: K, value: V) {
        entries[key] = value
    }

    fun remove(key: K) {
        entries.remove(key)
    }
}
