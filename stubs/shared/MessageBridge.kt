// Stand-in: two outside classes merged under one name: Flutter's BasicMessageChannel (what it is
// here) and a Dagger provider (get), which a message channel cannot be.
package shared

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

class MessageBridge(messenger: BinaryMessenger, name: String, codec: MessageCodec<Any>, taskQueue: Any?) :
    BasicMessageChannel<Any>(messenger, name, codec, taskQueue) {
    fun get(): Any? = throw UnsupportedOperationException("A message channel provides no instance")
}
