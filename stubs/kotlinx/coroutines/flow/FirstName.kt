// Stand-in: kotlinx.coroutines.flow's first() under the R8 name n that BluetoothConnector calls on
// its scan (the scan runs until the device is seen); the real one.
package kotlinx.coroutines.flow

suspend fun <T> Flow<T>.n(): T = first()

/** first { predicate } under the R8 name o that the dual-mode DFU initiator waits with; the real one. */
suspend fun <T> Flow<T>.o(predicate: suspend (T) -> Boolean): T = first(predicate)
