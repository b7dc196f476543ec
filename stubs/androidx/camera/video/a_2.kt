// Stand-in: CameraX's AudioSpec under its R8 name: b = source, c = source format (-1 = default),
// d = sample rate range, e = channel count (-1 = take the profile's).
package androidx.camera.video

import android.util.Range

class a_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Range<Int>, @JvmField val e: Int)
