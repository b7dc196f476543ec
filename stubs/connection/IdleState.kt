// Stand-in: the connection state before anything happened; any new state replaces it.
package connection

class IdleState private constructor() : DeviceState {
    override fun toString(): String = "Idle"

    companion object {
        @JvmField
        val INSTANCE = IdleState()
    }
}
