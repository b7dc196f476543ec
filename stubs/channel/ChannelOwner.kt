// Stands in for the result a plugin call reports through (Flutter's MethodChannel.Result) under
// the name this build gives it; the send queue's senders also hand it what they sent (send).
package channel

import io.flutter.plugin.common.MethodChannel

interface ChannelOwner : MethodChannel.Result {
    suspend fun send(result: Any?)
}
