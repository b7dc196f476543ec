// Stand-in: CameraX video's Recorder state holder under its R8 name: u = the surface update in
// flight, w = the source state, N() = the observable the state is posted to (g),
// s() = posts the source state to it.
package androidx.camera.video

import app.concurrent.CallbackFuture

open class P_2 {
    @JvmField var u: CallbackFuture? = null
    @JvmField var w: U_2 = U_2.INACTIVE
    private val observable = StateObservable()

    fun N(): StateObservable = observable

    fun s() = observable.g(w)

    class StateObservable {
        val posted = ArrayList<U_2>()

        fun g(state: U_2) {
            posted.add(state)
        }
    }
}
