// Stand-in: Camera2's exposure compensation capture listener under its R8 name: the index asked
// for and the completer that a capture result with it completes.
package androidx.camera.camera2.internal

import app.futures.CompletionCallback

class l0_2(@JvmField val index: Int, @JvmField val completer: CompletionCallback)
