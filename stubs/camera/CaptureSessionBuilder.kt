// Stand-in name: CameraX's SessionConfig.Builder as J kind 0 names it.
package camera

typealias CaptureSessionBuilder = androidx.camera.core.impl.SessionConfig.Builder
