// Stand-in name: the barcode scanner plugin's scanner as the scan result handler names it.
package app.barcode

typealias BarcodeScanner = dev.steenbakker.mobile_scanner.MobileScanner
