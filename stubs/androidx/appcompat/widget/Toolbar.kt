// Stand-in: appcompat's Toolbar under its R8 member names: h = the collapse button (c makes it),
// i = the expanded action view, n = the title gravity, a_4 = the toolbar's own navigation view,
// b0 = the children hidden while an item is expanded, h0 = the presenter of expanded items,
// m = collapse the expanded item, t = update the children's visibility, g = default layout params.
package androidx.appcompat.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import app.main.ToolbarLayoutParams
import app.main.ToolbarMenuPresenter

open class Toolbar(context: Context) : ViewGroup(context) {
    @JvmField
    var h: View? = null

    @JvmField
    var i: View? = null

    @JvmField
    var n = Gravity.START or Gravity.CENTER_VERTICAL

    @JvmField
    var a_4: View? = null

    @JvmField
    val b0 = ArrayList<View>()

    @JvmField
    var h0: ToolbarMenuPresenter? = null

    fun c() {
        if (h == null) h = ImageButton(context).apply { layoutParams = g().also { it.viewType = 2 } }
    }

    fun m() {
        h0?.expandedItem?.collapseActionView()
    }

    fun t() {
        val expanded = i != null
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val params = child.layoutParams as? ToolbarLayoutParams
            if (params?.viewType != 2 && child !== a_4) child.visibility = if (expanded) View.GONE else View.VISIBLE
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    companion object {
        @JvmStatic
        fun g(): ToolbarLayoutParams = ToolbarLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }
}
