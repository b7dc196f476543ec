// Stand-in: CameraX video's MediaSpec under its R8 name: a = its video spec.
package androidx.camera.video

class e(@JvmField val a: Any?)
