// Stand-in: the audioplayers plugin's EventHandler under its R8 name e: the stream handler of one
// event channel; b = the sink Dart listens with, c = the channel.
package Cc

import io.flutter.plugin.common.EventChannel

class e(@JvmField val c: EventChannel) : EventChannel.StreamHandler {
    @JvmField var b: EventChannel.EventSink? = null

    init {
        c.setStreamHandler(this)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        b = events
    }

    override fun onCancel(arguments: Any?) {
        b?.endOfStream()
        b = null
    }

    fun success(event: String, values: Map<String, Any?> = emptyMap()) {
        b?.success(values + ("event" to event))
    }
}
