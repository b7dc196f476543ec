// Stand-in: appcompat's Toolbar.LayoutParams under the name the toolbar presenter uses: the
// gravity and the kind of view (2: added for an expanded item).
package app.main

import android.view.ViewGroup

class ToolbarLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField
    var gravity = 0

    @JvmField
    var viewType = 0
}
