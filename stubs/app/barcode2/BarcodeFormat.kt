// Stand-in: ML Kit's barcode formats with their public int codes (Barcode.FORMAT_*).
package app.barcode2

enum class BarcodeFormat(val code: Int) {
    UNKNOWN(-1),
    ALL_FORMATS(0),
    CODE_128(1),
    CODE_39(2),
    CODE_93(4),
    CODABAR(8),
    DATA_MATRIX(16),
    EAN_13(32),
    EAN_8(64),
    ITF(128),
    QR_CODE(256),
    UPC_A(512),
    UPC_E(1024),
    PDF417(2048),
    AZTEC(4096),
}
