// Stand-in: the barcode scanner plugin's barcode callback: the codes of a frame (as maps for
// Dart), with the frame as JPEG bytes when asked for, and its size.
package dev.steenbakker.mobile_scanner

fun interface BarcodeCallback {
    fun onBarcodes(codes: List<*>, image: ByteArray?, width: Int, height: Int)

    fun onDetected(codes: List<*>, image: ByteArray?, width: Int, height: Int) = onBarcodes(codes, image, width, height)
}
