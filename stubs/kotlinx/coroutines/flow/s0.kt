// Stand-in: kotlinx.coroutines.flow.SharedFlow under its R8 name s0 (MessageReceiver's shared flow
// of a module's notified bytes); the real one.
package kotlinx.coroutines.flow

typealias s0 = SharedFlow<ByteArray>
