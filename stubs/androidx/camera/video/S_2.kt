// Stand-in: CameraX VideoEncoderSession's state under its R8 name.
package androidx.camera.video

enum class S_2 { NOT_INITIALIZED, INITIALIZING, PENDING_RELEASE, READY, RELEASED }
