// Stand-in: Media3's placeholder DRM session reference: the source it was asked for and its
// function reference.
package app.rtsp

import media.Session

class SourceRequest(val source: RequestSource?, val reference: SuspendFunctionRef?) : Session
