// Stand-in: ML Kit's barcode value sub type under the name the barcode source gives.
package app.barcode2

class BarcodeSubType(val type: Int)
