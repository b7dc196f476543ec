// Stands in for Amplitude's file storage (Android SDK, served only as an AAR) under the name this
// build gives it: files named after its prefix in its directory; flush finishes the files still
// being written (".tmp") so they can be read.
package app.diagnostics2

import java.io.File

class DiagnosticsStorage(val directory: File, val prefix: String) {
    fun flush() {
        directory.listFiles(StorageFileFilter(this, 1))?.forEach { it.renameTo(File(it.path.removeSuffix(".tmp"))) }
    }
}
