package callbacks

/** The name the barcode frame analysis gives the scan result handler, `BarcodeScanCallback`. */
typealias ScanResultHandler = app.scan.support.BarcodeScanCallback
