// Stand-in: Media3's MediaMetadata under its R8 name.
package m1

class A_2(@JvmField val title: String?)
