// Stand-in: CameraX's Recorder: d = its sequential executor, z() = the future that the release of
// its video encoder session completes, setupVideo = sets the encoder up for a surface request and a
// timebase (kept in setUps).
package androidx.camera.video

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

class Recorder(@JvmField val d: Executor) {
    val encoderSessionReleased: SettableFuture<Void?> = SettableFuture.create()

    val setUps = ArrayList<Pair<Any?, Any?>>()

    fun z(): ListenableFuture<Void?> = encoderSessionReleased

    fun setupVideo(request: Any?, timebase: Any?) {
        setUps.add(request to timebase)
    }
}
