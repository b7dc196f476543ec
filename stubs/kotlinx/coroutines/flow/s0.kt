// Stand-in: kotlinx.coroutines.flow.SharedFlow under its R8 name s0 (a module's notified bytes,
// shared: MessageReceiver's frames, the payload writer's status bytes), a class Java can name; the
// real shared flow it is built over.
package kotlinx.coroutines.flow

class s0(flow: SharedFlow<ByteArray>) : SharedFlow<ByteArray> by flow
