// Stand-in: CameraX video's Recorder under its R8 name: d = its sequential executor, c = its IO
// executor, e = its encoder factory, E = its media spec (an observable value: l reads it), v = the
// encoder profiles of its camera, l0 = whether its camera has a capture session, d0 = its video
// encoder session, e0 = the encoder config it set up last, o() = whether a persistent recording is in
// progress, z() = the future that the release of its encoder session completes, setupVideo = sets
// the encoder up for a surface request and a timebase (kept in setUps), videoEncoder = the encoder
// a configured session gave.
package androidx.camera.video

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

open class C_2(@JvmField val d: Executor, @JvmField val c: Executor, @JvmField val e: Any?) {
    @JvmField
    val E = AtomicReference<e?>()

    @JvmField
    var v: Any? = null

    @JvmField
    var l0 = false

    @JvmField
    var d0 = T_2(e, d, c)

    @JvmField
    var e0: Any? = null

    var persistentRecordingInProgress = false

    var videoEncoder: Any? = null

    val encoderSessionReleased: SettableFuture<Void?> = SettableFuture.create()

    val setUps = ArrayList<Pair<Any?, Any?>>()

    fun o(): Boolean = persistentRecordingInProgress

    fun z(): ListenableFuture<Void?> = encoderSessionReleased

    fun setupVideo(request: Any?, timebase: Any?) {
        setUps.add(request to timebase)
    }

    companion object {
        @JvmStatic
        fun l(observable: AtomicReference<*>): Any? = observable.get()
    }
}
