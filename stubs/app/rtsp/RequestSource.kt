// Stand-in: Media3's DRM event dispatcher (where a session's requests come from); DEFAULT = none.
package app.rtsp

class RequestSource {
    companion object {
        @JvmField val DEFAULT = RequestSource()
    }
}
