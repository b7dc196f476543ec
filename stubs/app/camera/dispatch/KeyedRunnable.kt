// Stand-in: the merged main-thread lambdas of Flutter's result wrapper under the name
// app.dispatch.ResultCallback posts (kind 21: the call is not implemented, told to its owner).
package app.camera.dispatch

import app.dispatch.ResultCallback

class KeyedRunnable(private val owner: ResultCallback, private val kind: Int) : Runnable {
    override fun run() = owner.owner.notImplemented()
}
