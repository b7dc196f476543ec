// Stand-in: appcompat's SubMenuBuilder: a menu inside a parent menu, whose root is the parent's.
package menu

class SubMenuBuilder(@JvmField val parentMenu: MenuBuilder) : MenuBuilder() {
    override fun getRootMenu(): MenuBuilder = parentMenu.getRootMenu()
}
