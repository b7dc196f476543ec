// Stand-in name: CameraX's camera info as the scan result handler names it.
package app.tasks

typealias CameraInfoImpl = androidx.camera.core.impl.CameraInfoInternal
