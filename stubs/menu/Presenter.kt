// Stand-in: appcompat's MenuPresenter: shows a menu, expands and collapses its items' action views.
package menu

import android.content.Context

interface Presenter {
    fun initForMenu(context: Context, menu: MenuModel)
    fun updateMenuView()
    fun flagActionItems(): Boolean
    fun expandItemActionView(item: ExpandableMenuItem): Boolean
    fun collapseItemActionView(item: ExpandableMenuItem): Boolean
    fun onCloseMenu(menu: MenuModel, closeAll: Boolean)
    fun onSubMenuSelected(subMenu: SubMenuModel): Boolean
}
