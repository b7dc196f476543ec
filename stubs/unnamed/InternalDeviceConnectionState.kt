// Stand-in: a BLE connection library's internal connection state (its internals exist nowhere);
// ConnectSessionCoroutine.kt only reads it from the session and hands it on.
package unnamed

class InternalDeviceConnectionState
