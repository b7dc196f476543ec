// Stand-in: Amplitude autocapture's ViewTarget: the view a touch landed on, as its event
// properties name it.
package autocapture

class ViewTarget(
    val className: String?,
    val resourceName: String?,
    val tag: String?,
    val text: String?,
    val accessibilityLabel: String?,
    val source: String,
    val hierarchy: String?,
)
