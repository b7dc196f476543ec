/*
 * Accepts a name only when l_2.I0 holds for the owner's prefix. Kind 0 then rejects names matching
 * ".tmp" or ".properties" under s_2.w0, kind 1 requires ".tmp", and other kinds reject
 * ".properties".
 */
package app.diagnostics2

import Kb.l_2
import Kb.s_2
import java.io.File
import java.io.FilenameFilter

class StorageFileFilter(private val owner: DiagnosticsStorage, private val kind: Int) :
    FilenameFilter {
    override fun accept(file: File, name: String): Boolean = when (kind) {
        0 -> l_2.I0(name, this.owner.prefix, false) &&
            !s_2.w0(name, ".tmp", false) &&
            !s_2.w0(name, ".properties", false)
        1 -> l_2.I0(name, this.owner.prefix, false)
            && s_2.w0(name, ".tmp", false)
        else -> l_2.I0(name, this.owner.prefix, false)
            && !s_2.w0(name, ".properties", false)
    }
}
