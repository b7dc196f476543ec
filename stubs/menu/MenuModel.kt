// Stand-in: appcompat's MenuBuilder as the toolbar presenter sees it: its items, the presenters it
// tells of changes, and collapsing an expanded item through them.
package menu

open class MenuModel : MenuBuilder() {
    @JvmField
    val items = ArrayList<ExpandableMenuItem>()

    val presenters = ArrayList<Presenter>()

    var changes = 0
        private set

    fun getItem(index: Int): ExpandableMenuItem = items[index]

    fun onItemsChanged(structureChanged: Boolean) {
        changes++
        for (presenter in presenters) presenter.updateMenuView()
    }

    fun collapseItem(item: ExpandableMenuItem): Boolean = presenters.any { it.collapseItemActionView(item) }
}
