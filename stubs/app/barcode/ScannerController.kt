// Stand-in name: the barcode scanner plugin's scanner as the frame analysis names it.
package app.barcode

typealias ScannerController = dev.steenbakker.mobile_scanner.MobileScanner
