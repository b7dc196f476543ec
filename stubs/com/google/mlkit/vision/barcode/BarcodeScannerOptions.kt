// Stand-in: ML Kit's BarcodeScannerOptions: the formats to look for (none named: all).
package com.google.mlkit.vision.barcode

import app.barcode2.BarcodeFormat

class BarcodeScannerOptions(val formats: List<BarcodeFormat> = emptyList())
