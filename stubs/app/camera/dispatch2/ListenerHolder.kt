// Stand-in: the holder of a result listener that CallbackRunnable kind 0 reports to.
package app.camera.dispatch2

class ListenerHolder(@JvmField val listener: ResultListener)
