// Stand-in: CameraX video's Recorder under its R8 name, as a pending recording holds it.
package androidx.camera.video

open class C_2
