// Stand-in: an R8-merged holder (ReLinker's ZipFileInZipEntry as found by the library search):
// b = the open APK, c = the library's entry.
package n3

import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class c_2(private val kind: Int, private val flag: Boolean) {
    @JvmField var b: ZipFile? = null
    @JvmField var c: ZipEntry? = null
}
