// Stand-in: Datadog's file mover / batch handler under its R8 name: j = a batch file with its
// extras and a code, l = a batch file with a listener.
package u4

import java.io.File

interface f_2 {
    fun j(batchFile: File, extras: android.support.v4.media.session.b_2, i: Int)

    fun l(batchFile: File, listener: a_2)
}
