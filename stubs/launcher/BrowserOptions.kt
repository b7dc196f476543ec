// Stand-in: url_launcher's BrowserOptions (Pigeon): whether a custom tab shows the page title.
package launcher

data class BrowserOptions(val showTitle: Boolean)
