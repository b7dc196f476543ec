// Stand-in: the webview plugin's pigeon reply handler: Dart's answer to a callback, [] or [code,
// message, details], as a success or an error (the same rule as callbacks.ReplyCallbackDispatcher).
package webview

import callbacks.ReplyCallbackDispatcher
import io.flutter.plugin.common.BasicMessageChannel

class ResultReplyHandler(kind: Int, callback: (Result<Unit>) -> Unit) :
    BasicMessageChannel.Reply<Any> by ReplyCallbackDispatcher(callback, kind)
