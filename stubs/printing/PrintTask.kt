// Stand-in: the printing plugin's print job: the platform's job (null until printing started) and
// the callback told how it ended.
package printing

import android.print.PrintJob
import common.PrintResultCallback

class PrintTask(@JvmField val callback: PrintResultCallback) {
    @JvmField
    var printJob: PrintJob? = null
}
