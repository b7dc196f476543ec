// Stand-in: Media3's PlaybackParameters under its R8 name.
package m1

class C_2(@JvmField val speed: Float)
