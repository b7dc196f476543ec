// Stand-in: CameraX's ResolutionStrategy under its R8 name: a bound size and a fallback rule.
package O

import android.util.Size

class c_2(@JvmField val a: Size, @JvmField val fallbackRule: Int)
