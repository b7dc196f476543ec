// Stand-in: appcompat's MenuPresenter.Callback: told when a menu closes or a submenu opens.
package menu

interface MenuCallback {
    fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean)

    fun onOpenSubMenu(menu: MenuBuilder): Boolean
}
