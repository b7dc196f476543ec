// Stand-in: the barcode scanner plugin's device orientation events: the event sink Dart listens on
// (null while no one listens).
package scanner

import io.flutter.plugin.common.EventChannel

class DeviceEventHandler {
    @Volatile
    @JvmField
    var sink: EventChannel.EventSink? = null
}
