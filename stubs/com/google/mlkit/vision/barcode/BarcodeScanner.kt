// Stand-in: ML Kit's BarcodeScanner, with process under its R8 name N: the barcodes found in an
// input image, as a task.
package com.google.mlkit.vision.barcode

import app.barcode2.BarcodeFrame
import com.google.android.gms.tasks.Task
import java.io.Closeable

interface BarcodeScanner : Closeable {
    fun N(image: z8.a_2): Task<List<BarcodeFrame>>

    override fun close()
}
