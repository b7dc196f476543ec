// Stand-in: the audioplayers plugin's WrappedPlayer (its R8 names as ChannelHandler, DispatchThunk
// and LambdaDispatcher use them) and the player under it. The player keeps its source, position,
// rate, volumes and looping; its position runs with the clock while it plays. Fields: b = event
// handler, e = player, f = source, g = volume, h = balance, i = rate, j = release mode,
// l = released, m = prepared, n = playing, o = position to seek to once prepared (-1: none).
// Members: a = prepare a player, b = new player, c = log line, d = pause, e = release, f = play,
// g = player mode, i = source, j = volume with balance, k = stop, l = audio context.
package xyz.luan.audioplayers.player

import Cc.a_2
import Cc.d_2
import Cc.e
import Cc.f_2
import Cc.g_2
import android.os.SystemClock

class Player {
    private var source: Any? = null
    private var positionMs = 0
    private var startedAt = -1L
    private var rate = 1f
    private var looping = false
    var leftVolume = 1f
        private set
    var rightVolume = 1f
        private set

    /** The current position in milliseconds. */
    fun f(): Int? {
        val since = if (startedAt < 0) 0 else ((SystemClock.uptimeMillis() - startedAt) * rate).toInt()
        return positionMs + since
    }

    /** The duration: unknown, nothing is decoded. */
    fun x(): Int? = null

    /** Whether the source is a live stream (no duration to seek in). */
    fun z(): Boolean = source == null

    fun j(source: Any) {
        this.source = source
        positionMs = 0
        startedAt = -1
    }

    fun A(rate: Float) {
        positionMs = f() ?: 0
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis()
        this.rate = rate
    }

    fun o(position: Int) {
        positionMs = position
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis()
    }

    fun b(looping: Boolean) {
        this.looping = looping
    }

    fun setVolume(left: Float, right: Float) {
        leftVolume = left
        rightVolume = right
    }

    fun start() {
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis()
    }

    fun pause() {
        positionMs = f() ?: 0
        startedAt = -1
    }

    fun release() {
        pause()
        source = null
    }
}

class WrappedPlayer(
    private val plugin: d_2,
    @JvmField val b: e,
    private var context: a_2,
    @Suppress("unused") private val soundPoolManager: Any?,
) {
    @JvmField var e: Player? = null
    @JvmField var f: Any? = null
    @JvmField var g = 1f
    @JvmField var h = 0f
    @JvmField var i = 1f
    @JvmField var j = g_2.RELEASE
    @JvmField var l = false
    @JvmField var m = false
    @JvmField var n = false
    @JvmField var o = -1
    private var mode = f_2.MEDIA_PLAYER

    fun a(player: Player) {
        player.A(i)
        j(player, g, h)
        player.b(j == g_2.LOOP)
        m = true
        b.success("audio.onPrepared", mapOf("value" to true))
        if (o >= 0) {
            player.o(o)
            o = -1
        }
        if (n) f()
    }

    fun b(): Player = Player()

    fun c(message: String) {
        b.success("audio.onLog", mapOf("value" to message))
    }

    fun d() {
        if (n) {
            n = false
            if (m) e?.pause()
        }
    }

    fun e() {
        n = false
        m = false
        o = -1
        e?.release()
        e = null
    }

    fun f() {
        if (n && m) e?.start()
    }

    fun g(mode: f_2) {
        if (this.mode != mode) {
            this.mode = mode
            e?.let {
                o = it.f() ?: -1
                e()
            }
            f?.let { i(it) }
        }
    }

    fun i(source: Any) {
        if (f != source) {
            f = source
            m = false
            val player = e ?: b().also { e = it }
            player.j(source)
            a(player)
        }
    }

    fun k() {
        if (j != g_2.RELEASE) {
            d()
            if (m) {
                if (e?.z() == false) e?.o(0) else e()
            }
        } else {
            e()
            f = null
        }
    }

    fun l(context: a_2) {
        this.context = context
    }

    companion object {
        /** Sets the player's left and right volume from a volume and a balance in -1..1. */
        @JvmStatic
        fun j(player: Player, volume: Float, balance: Float) {
            player.setVolume(minOf(1f, 1f - balance) * volume, minOf(1f, 1f + balance) * volume)
        }
    }
}
