// Stand-in: CameraX's CaptureSessionOnClosedNotCalledQuirk (a device quirk marker).
package androidx.camera.camera2.internal.compat.quirk

class CaptureSessionOnClosedNotCalledQuirk
