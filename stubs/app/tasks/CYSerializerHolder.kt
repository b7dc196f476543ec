// Stand-in: CameraX's CameraRepository as its deinit resolver reads it: the lock and the completer
// of the deinit future.
package app.tasks

import futures.CompletionCallback

class CYSerializerHolder {
    val lock = Any()

    var completer: CompletionCallback? = null
}
