// Stand-in: the plugin host's activity under the name DispatchThunk uses (share_plus reads its
// package name).
package app.host

import android.app.Activity

open class HostActivity : Activity()
