// Stand-in: CameraX's quirk for devices that stretch 4:3 video profiles.
package androidx.camera.video.internal.compat.quirk

class StretchedVideoResolutionQuirk
