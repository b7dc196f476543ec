// Stand-in: a stored entry as its update task reads it: its id and its payload (null: none).
package session

class SessionEntry(private val id: String, private val payload: Any?) {
    fun id(): String = id

    fun payload(): Any? = payload
}
