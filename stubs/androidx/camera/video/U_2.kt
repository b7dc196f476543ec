// Stand-in: CameraX video's VideoCapture source state under its R8 name.
package androidx.camera.video

enum class U_2 { INACTIVE, ACTIVE_STREAMING, ACTIVE_NON_STREAMING }
