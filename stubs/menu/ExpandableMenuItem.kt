// Stand-in: appcompat's MenuItemImpl: an item of a menu whose action view can be expanded.
package menu

import android.view.View

class ExpandableMenuItem(@JvmField val menu: MenuModel, @JvmField val actionView: View?) {
    @JvmField
    var actionViewExpanded = false

    fun collapseActionView(): Boolean = actionViewExpanded && menu.collapseItem(this)
}
