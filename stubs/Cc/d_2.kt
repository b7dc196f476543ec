// Stand-in: the audioplayers plugin (AudioplayersPlugin) under its R8 name d_2, with the members
// ChannelHandler uses: a = the global event handler and the AudioManager, b = a global log line,
// c = the messenger, d = the sound pool manager, e = the players by id, f = the default context.
package Cc

import android.content.Context
import android.media.AudioManager
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import java.util.concurrent.ConcurrentHashMap
import xyz.luan.audioplayers.player.WrappedPlayer

class d_2(private val context: Context, @JvmField val c: BinaryMessenger) {
    @JvmField val a = e(EventChannel(c, "xyz.luan/audioplayers.global/events"))
    @JvmField val d: Any? = null
    @JvmField val e: MutableMap<String, WrappedPlayer> = ConcurrentHashMap()
    @JvmField var f = a_2(false, AudioManager.MODE_NORMAL)

    fun a(): AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun b(message: String) {
        a.success("audio.onLog", mapOf("value" to message))
    }
}
