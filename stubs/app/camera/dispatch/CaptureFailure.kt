// Stand-in: CameraX's capture error of a capture node: the request it ends and why.
package app.camera.dispatch

import imaging.CaptureException

class CaptureFailure(val requestId: Int, val exception: CaptureException)
