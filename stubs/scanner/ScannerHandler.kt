// Stand-in: the barcode scanner plugin's method call handler: the result of a pending analyzeImage
// call, answered once.
package scanner

import messaging.CallResult

class ScannerHandler {
    @Volatile
    @JvmField
    var pendingResult: CallResult? = null
}
