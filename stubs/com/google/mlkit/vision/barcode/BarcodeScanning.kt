// Stand-in: ML Kit's BarcodeScanning: getClient gives a scanner that hands the decoding to
// ZXing (ZxingBarcodeScanner).
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions?): BarcodeScanner = ZxingBarcodeScanner(options ?: BarcodeScannerOptions())
}
