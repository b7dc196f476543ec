// Stand-in: appcompat's SubMenuBuilder as a presenter is told of it: a menu inside its parent.
package menu

class SubMenuModel(@JvmField val parentMenu: MenuModel) : MenuModel()
