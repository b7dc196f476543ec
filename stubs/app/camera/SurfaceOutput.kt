// Stand-in: CameraX's SurfaceOutputImpl: the completer of its close future, which its resolver
// hands it.
package app.camera

import app.futures.Completer

class SurfaceOutput {
    var completer: Completer<Any?>? = null
}
