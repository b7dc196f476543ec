// Stand-in: Media3's DrmSessionManager under the name the module helper implements: a session for
// a request, or the no-op one.
package app.rtsp

import media.Session

interface RequestFactory {
    fun createRequest(r: RequestSource?, g: SuspendFunctionRef?): Session?

    fun createNoOpSession(): Session?
}
