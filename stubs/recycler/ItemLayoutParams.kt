// Stand-in: androidx.recyclerview's LayoutParams: the holder of the child and whether its
// decoration insets must be measured again.
package recycler

import android.view.ViewGroup

class ItemLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    var viewHolder: ViewHolder? = null

    @JvmField
    var insetsDirty = true
}
