// Stand-in: Media3's MediaLoadData under its R8 name: a = the data type.
package G1

class g_2(@JvmField val a: Int)
