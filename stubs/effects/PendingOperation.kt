// Stand-in: androidx.fragment's SpecialEffectsController.Operation: the fragment view and the
// visibility it ends in.
package effects

import android.view.View

class PendingOperation(@JvmField val view: View, @JvmField val finalVisibility: Int) {
    fun applyFinalState() {
        view.visibility = finalVisibility
    }
}
