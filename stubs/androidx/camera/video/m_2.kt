// Stand-in: CameraX video's OutputOptions under its R8 name, as a pending recording holds it.
package androidx.camera.video

open class m_2
