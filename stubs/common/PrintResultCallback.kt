// Stand-in: the printing plugin's callback told how a print job ended (completed, or the error).
package common

import printing.PrintTask

fun interface PrintResultCallback {
    fun onPrintFinished(task: PrintTask, completed: Boolean, error: String?)
}
