// Stand-in: ML Kit's barcode source (app.barcode3.BarcodeResult) over a code ZXing found: its
// text, bytes, format and the corners in the upright image (the frame turned by rotation).
package com.google.mlkit.vision.barcode

import android.graphics.Point
import android.graphics.Rect
import app.barcode2.BarcodeFormat
import app.barcode2.BarcodeSubType
import app.barcode2.EmailInfo
import app.barcode2.TextInfo
import app.barcode3.BarcodeResult
import app.rtsp.RtspResponseBuilder
import app.tasks.SuspendFunctionRef
import app.url.UrlInfo
import com.google.zxing.Result
import kotlin.reflect.jvm.internal.impl.storage.q_2

class ZxingBarcodeSource(private val result: Result, width: Int, height: Int, rotation: Int) : BarcodeResult {
    private val corners: Array<Point> =
        result.resultPoints.orEmpty().filterNotNull().map { point ->
            val x = point.x.toInt()
            val y = point.y.toInt()
            when (rotation) {
                90 -> Point(height - y, x)
                180 -> Point(width - x, height - y)
                270 -> Point(y, width - x)
                else -> Point(x, y)
            }
        }.toTypedArray()

    override fun getDisplayValue(): String? = result.text

    override fun getRawValue(): String? = result.text

    override fun getRawBytes(): ByteArray? = result.rawBytes

    override fun getFormat(): BarcodeFormat =
        BarcodeFormat.values().firstOrNull { it.name == result.barcodeFormat.name.replace("PDF_417", "PDF417") }
            ?: BarcodeFormat.UNKNOWN

    override fun getCornerPoints(): Array<Point> = corners

    override fun getBoundingBox(): Rect? {
        if (corners.isEmpty()) return null
        return Rect(corners.minOf { it.x }, corners.minOf { it.y }, corners.maxOf { it.x }, corners.maxOf { it.y })
    }

    override fun getWidth(): Int = getBoundingBox()?.width() ?: 0

    /** ML Kit's TYPE_URL (8) for a web address, else TYPE_TEXT (7). */
    override fun getValueFormat(): Int =
        if (result.text.startsWith("http://") || result.text.startsWith("https://")) 8 else 7

    override fun getUrl(): UrlInfo? = if (getValueFormat() == 8) UrlInfo(null, result.text) else null

    override fun getContactInfo(): TextInfo? = null

    override fun getEmailInfo(): EmailInfo? = null

    override fun getSubType(): BarcodeSubType? = null

    override fun getParsedData(): RtspResponseBuilder? = null

    override fun getSourceObject(): SuspendFunctionRef? = null

    override fun getSecondaryData(): q_2? = null

    override fun getExtraData(): SuspendFunctionRef? = null

    companion object {
        /** The ZXing format of an ML Kit format, or null for UNKNOWN / ALL_FORMATS. */
        fun zxingFormatOf(format: BarcodeFormat): com.google.zxing.BarcodeFormat? =
            com.google.zxing.BarcodeFormat.values().firstOrNull { it.name.replace("PDF_417", "PDF417") == format.name }
    }
}
