// Stand-in: okio's ResourceFileSystem under its R8 name: c is the class loader whose resources it
// serves, d the system file system; f is the root path, o(entry) keeps every entry but classes.
package okio.internal

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class g_2(@JvmField val c: ClassLoader, @JvmField val d: FileSystem) {
    companion object {
        @JvmField
        val f: Path = "/".toPath()

        @JvmStatic
        fun o(entry: i): Boolean = !entry.path.name.endsWith(".class", ignoreCase = true)
    }
}
