// Stand-in: androidx.window's WindowInfoTracker callback adapter as its lambda reads it: the window
// backend that layout listeners are registered with.
package windowlayout

import androidx.window.layout.adapter.WindowBackend

class BackendHolder(val backend: WindowBackend)
