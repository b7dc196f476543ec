// Stand-in: the capture callbacks of a CameraX picture request in flight under an invented name.
package app.imagecapture

class CaptureCallbackProxy(val tracker: CaptureRequestTracker)
