// Stand-in: CameraX's surface processor as its render task uses it: dispatch renders one output
// (the target and its surface entry) through the processor's own rendering.
package support

import render.OutputTarget

class EntryDispatcher(private val render: (OutputTarget?, Map.Entry<*, *>?) -> Unit) {
    fun dispatch(target: OutputTarget?, entry: Map.Entry<*, *>?) = render(target, entry)
}
