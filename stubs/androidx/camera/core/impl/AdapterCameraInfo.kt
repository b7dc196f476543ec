// Stand-in: CameraX's AdapterCameraInfo: a forwarding camera info (C.m0) over the one it wraps (b).
package androidx.camera.core.impl

open class AdapterCameraInfo(@JvmField val b: CameraInfoInternal) : C.m0(b)
