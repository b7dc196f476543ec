// Names the merged runnable calls on app.tasks.ResultCallback: its delegate is the callback
// itself, deliver = onResult.
package app.rtsp

import app.tasks.ResultCallback

val ResultCallback.delegate: ResultCallback get() = this

fun ResultCallback.deliver(value: Any?) = onResult(value)
