// Stand-in: appcompat's MenuBuilder: a menu that is open until closed; its root is itself.
package menu

open class MenuBuilder {
    var isOpen = true
        private set

    open fun getRootMenu(): MenuBuilder = this

    fun close(closeAllMenus: Boolean) {
        isOpen = false
    }
}
