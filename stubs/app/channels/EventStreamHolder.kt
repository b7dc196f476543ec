// Stand-in: the barcode scanner plugin's barcode handler: the event sink Dart listens on (null
// while no one listens).
package app.channels

import io.flutter.plugin.common.EventChannel

class EventStreamHolder {
    @Volatile
    @JvmField
    var sink: EventChannel.EventSink? = null
}
