// Stand-in: the camera lookup callback that the lookup's task answers through its listener: the
// failure, or the cameras found.
package app.tasks

import cameracore.CameraException

class LoadFailureHandler(val listener: Listener) {
    interface Listener {
        fun onError(error: CameraException)

        fun onResult(result: List<*>?)
    }
}
