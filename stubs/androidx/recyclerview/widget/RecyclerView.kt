// Stand-in: androidx.recyclerview's RecyclerView (the view MediaServiceAdapter's style is made for)
// under the R8 member names TaggedWrapper reads: f = the child helper (its children, hidden ones
// among them), c = the recycler (its cached holders), y0 = the layout state, m = what is told of
// item changes, B0 / C0 = items moved / updated since the last layout, K = the view holder of a
// child, S0 = debug logging.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import recycler.ItemLayoutParams
import recycler.ViewHolder

open class RecyclerView(context: Context) : ViewGroup(context) {
    @JvmField
    val f = ChildHelper()

    @JvmField
    val c = Recycler()

    @JvmField
    val y0 = State()

    @JvmField
    var m = ItemChanges()

    @JvmField
    var B0 = false

    @JvmField
    var C0 = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    class ChildHelper {
        @JvmField
        val children = ArrayList<View>()

        @JvmField
        val hiddenViews = ArrayList<View>()

        fun getUnfilteredChildCount(): Int = children.size

        fun getUnfilteredChildAt(index: Int): View = children[index]
    }

    class Recycler {
        @JvmField
        val cachedViews = ArrayList<ViewHolder?>()

        fun recycleCachedViewAt(index: Int) {
            cachedViews.removeAt(index)
        }
    }

    class State {
        @JvmField
        var structureChanged = false
    }

    open class ItemChanges {
        open fun onItemsAdded(positionStart: Int, itemCount: Int) {}
        open fun onItemsRemoved(positionStart: Int, itemCount: Int) {}
        open fun onItemsUpdated(positionStart: Int, itemCount: Int) {}
        open fun onItemsMoved(from: Int, to: Int) {}
    }

    companion object {
        @JvmField
        var S0 = false

        @JvmStatic
        fun K(child: View?): ViewHolder? = (child?.layoutParams as? ItemLayoutParams)?.viewHolder
    }
}
