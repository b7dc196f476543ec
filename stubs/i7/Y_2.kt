// Stand-in: Media3's Tracks under its R8 name.
package i7

class Y_2(@JvmField val groups: List<Any?>)
