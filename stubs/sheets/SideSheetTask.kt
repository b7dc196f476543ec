// Stand-in: Material SideSheetBehavior's settling tracker: the behavior, the state it settles to,
// whether its task is pending; setStateInternal sets the behavior's state.
package sheets

import com.google.android.material.sidesheet.SideSheetBehavior

class SideSheetTask(val behavior: SideSheetBehavior<*>, val targetState: Int) {
    var isPending = true

    fun setStateInternal(state: Int) = behavior.r(state)
}
