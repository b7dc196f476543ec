// Stand-in: the Flutter engine's PlatformViewsChannel types under the names PlatformChannelHandler
// uses: the display modes, the requests (create, resize, touch) and the handler they go to.
package platformviews

import java.nio.ByteBuffer
import results.ResultCallback

/**
 * The constants stand in the reverse of the Flutter engine's RequestedDisplayMode order
 * (TEXTURE_WITH_VIRTUAL_FALLBACK first, HYBRID_ONLY last), so their ordinals differ from the
 * engine's.
 */
enum class DisplayMode { HYBRID_ONLY, TEXTURE_WITH_HYBRID_FALLBACK, TEXTURE_WITH_VIRTUAL_FALLBACK }

class ViewCreationRequest(
    val viewId: Int, val viewType: String?, val top: Double, val left: Double, val width: Double,
    val height: Double, val direction: Int, val displayMode: DisplayMode, val params: ByteBuffer?,
)

class ResizeRequest(val viewId: Int, val width: Double, val height: Double)

class TouchEvent(
    val viewId: Int, val downTime: Number, val eventTime: Number, val action: Int, val pointerCount: Int,
    val pointerProperties: Any?, val pointerCoords: Any?, val metaState: Int, val buttonState: Int,
    val xPrecision: Float, val yPrecision: Float, val deviceId: Int, val edgeFlags: Int, val source: Int,
    val flags: Int, val motionEventId: Long,
)

interface PlatformViewsDelegate {
    fun clearFocus(viewId: Int)
    fun createHybrid(request: ViewCreationRequest)
    fun createTexture(request: ViewCreationRequest): Long
    fun dispose(viewId: Int)
    fun offset(viewId: Int, top: Double, left: Double)
    fun resize(request: ResizeRequest, onComplete: ResultCallback)
    fun setDirection(viewId: Int, direction: Int)
    fun synchronizeToNativeViewHierarchy(yes: Boolean)
    fun touch(event: TouchEvent)
}
