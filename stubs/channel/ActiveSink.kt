// Stand-in: the Flutter engine's EventChannel sink: while it is the stream's open sink
// (owner.second), each event goes to Dart on the channel (owner.third) as an envelope.
package channel

import app.ralbedor.PluginHandler
import io.flutter.plugin.common.EventChannel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class ActiveSink(private val owner: PluginHandler) : StreamSink {
    private val ended = AtomicBoolean(false)

    private fun emit(envelope: java.nio.ByteBuffer?) {
        if (ended.get() || (owner.second as AtomicReference<*>).get() !== this) return
        val channel = owner.third as EventChannel
        channel.messenger.send(channel.name, envelope)
    }

    override fun success(event: Any?) = emit((owner.third as EventChannel).codec.encodeSuccessEnvelope(event))

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
        emit((owner.third as EventChannel).codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails))

    override fun endOfStream() {
        emit(null)
        ended.set(true)
    }
}
