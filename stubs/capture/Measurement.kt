// Stand-in: CameraX's ZoomState under an invented name: value = its linear zoom (0 to 1), which
// LambdaDispatcher kind 27 hands to the scanner's zoom callback.
package capture

class Measurement(private val linearZoom: Float) {
    fun value(): Float = linearZoom
}
