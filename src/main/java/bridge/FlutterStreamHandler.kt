package bridge

import android.os.Handler
import android.os.Looper
import app.analytics2.DeviceEventRouter
import channel.StreamSink
import com.elribex.flutter_sdk.FlutterSdkPlugin
import io.flutter.plugin.common.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The SDK plugin's stream handler: the event channel of one route. On "listen" it runs the route
 * with the listen arguments; each value of the flow it answers (or its one result) is an event,
 * encoded for Dart and handed to the sink on the main thread (DeviceEventRouter kind 1), then the
 * end of the stream. A failure ends it with an error named after the exception's class.
 */
class FlutterStreamHandler(
    private val scope: CoroutineScope,
    private val route: Any,
) : EventChannel.StreamHandler {
    /** What turns a value into one Dart reads (the plugin's encoding). */
    val encoder = FlutterSdkPlugin

    private val main = Handler(Looper.getMainLooper())
    private var job: Job? = null

    /** Hands one encoded event to Dart. */
    fun deliver(sink: StreamSink, encoded: Any?) = sink.success(encoded)

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        job = scope.launch {
            try {
                val collector = DeviceEventRouter(1, this@FlutterStreamHandler, events)
                when (val value = FlutterSdkPlugin.run(route, arguments)) {
                    is Flow<*> -> value.collect(collector)
                    else -> collector.emit(value)
                }
                main.post { events.endOfStream() }
            } catch (e: Exception) {
                if (e !is kotlinx.coroutines.CancellationException) {
                    main.post { events.error(e.javaClass.simpleName, e.message, null) }
                }
            }
        }
    }

    override fun onCancel(arguments: Any?) {
        job?.cancel()
        job = null
    }
}
