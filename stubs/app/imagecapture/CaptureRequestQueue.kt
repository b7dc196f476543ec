// Stand-in: CameraX's TakePictureManager under an invented name: the requests in flight.
package app.imagecapture

class CaptureRequestQueue {
    val trackers = ArrayList<CaptureRequestTracker>()
}
