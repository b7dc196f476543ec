// Stand-in: the barcode scanner plugin's delayed task: kind 0, posted a detection timeout after a
// frame's analysis starts, lets the next frame be analysed.
package app.barcode

class DelayedScannerTask(private val controller: ScannerController, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> controller.frameThrottled = false
        }
    }
}
