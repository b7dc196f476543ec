// Stand-in: CameraX video's StopCodecAfterSurfaceRemovalCrashMediaServerQuirk, a device quirk (loaded only on the phone models it names).
package androidx.camera.video.internal.compat.quirk

class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
