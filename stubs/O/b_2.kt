// Stand-in: CameraX's ResolutionSelector under its R8 name: a resolution filter, an aspect ratio
// strategy and a resolution strategy.
package O

class b_2(@JvmField val filter: Any?, @JvmField val aspectRatio: a_2, @JvmField val c: c_2?)
