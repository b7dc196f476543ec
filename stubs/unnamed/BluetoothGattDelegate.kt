// Stand-in: a BLE connection library's delegate over the Android GATT client (its internals exist
// nowhere); ConnectSessionCoroutine.kt only hands it on.
package unnamed

class BluetoothGattDelegate
