// Stand-in: CameraX's AudioSource as its callback task uses it: its state (CONFIGURED, STARTED,
// RELEASED) and the callback and its executor it reports to.
package audio

import app.ralbedor.AudioErrorCallback
import java.util.concurrent.Executor

class AudioCallbackHolder {
    enum class State { CONFIGURED, STARTED, RELEASED }

    var state = State.CONFIGURED
    var callbackExecutor: Executor? = null
    var callback: AudioErrorCallback? = null
}
