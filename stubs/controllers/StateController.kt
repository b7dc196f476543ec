// Stand-in: WorkManager's ConstraintController: the latest state it saw and the callback it tells
// of a new state (notifyCallback).
package controllers

class StateController {
    @JvmField
    var latestValue: Any? = null

    @JvmField
    var callback: ((Any?) -> Unit)? = null

    fun notifyCallback(callback: ((Any?) -> Unit)?, state: Any?) {
        callback?.invoke(state)
    }
}
