// Stand-in: CameraX's CamcorderProfileHelper: the framework's CamcorderProfile lookups.
package androidx.camera.camera2.internal

import android.media.CamcorderProfile

interface CamcorderProfileHelper {
    fun get(i: Int, j: Int): CamcorderProfile?

    fun hasProfile(i: Int, j: Int): Boolean
}
