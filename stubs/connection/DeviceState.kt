// Stand-in: the state of a connection; rank orders ranked states.
package connection

interface DeviceState {
    val rank: Int
        get() = 0
}
