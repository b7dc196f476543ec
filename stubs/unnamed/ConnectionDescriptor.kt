// Stand-in: a BLE connection library's descriptor of the link to open (its internals exist
// nowhere); ConnectSessionCoroutine.kt only hands it on.
package unnamed

class ConnectionDescriptor
