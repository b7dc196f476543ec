// Stand-in name: the barcode scanner plugin's scanner as the scan result handler and DispatchThunk
// name it (DispatchThunk reads the activity it runs in, app/bridge/ThunkJoins.kt).
package app.barcode

typealias BarcodeScanner = dev.steenbakker.mobile_scanner.MobileScanner
