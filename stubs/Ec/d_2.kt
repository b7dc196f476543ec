// Stand-in: the audioplayers plugin's sources under their R8 names: d_2 = UrlSource (a URL or a
// local path), b_2 = BytesSource.
package Ec

data class d_2(val url: String, val isLocal: Boolean)

class b_2(val bytes: ByteArray)
