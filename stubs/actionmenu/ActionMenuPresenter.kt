// Stand-in: appcompat's ActionMenuPresenter: the callback told of its menus and the menu it shows.
package actionmenu

import menu.MenuBuilder
import menu.MenuCallback

open class ActionMenuPresenter {
    @JvmField
    var callback: MenuCallback? = null

    @JvmField
    var menu: MenuBuilder? = null
}
