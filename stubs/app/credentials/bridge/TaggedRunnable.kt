// Stand-in: the merged main-thread lambdas of the credentials controllers and of Flutter's
// main-thread result wrapper under one name; only kind 21 is built: it hands a result to the
// wrapped channel result (app.dispatch.ResultCallback's owner). The controllers' kinds belong to
// app/credentials/bridge/SwitchableTask.kt, which stays out.
package app.credentials.bridge

import app.dispatch.ResultCallback

class TaggedRunnable(private val kind: Int, private val owner: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        check(kind == 21) { "TaggedRunnable kind $kind is not built" }
        (owner as ResultCallback).owner.success(arg)
    }
}
