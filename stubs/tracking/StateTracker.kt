// Stand-in: WorkManager's ConstraintTracker: the constraint's current state.
package tracking

class StateTracker {
    @Volatile
    @JvmField
    var currentState: Any? = null
}
