/*
 * Read-only accessor contract for one decoded barcode. It covers the display and raw text, the raw
 * bytes, the format and subtype, and the position in the image as corner points and a bounding
 * box. It also covers typed payloads such as URL, contact and email data. It declares only
 * getters, so implementations decide how each value is produced.
 */
package app.barcode3;

import app.tasks.SuspendFunctionRef;

import android.graphics.Point;
import android.graphics.Rect;

import kotlin.reflect.jvm.internal.impl.storage.q_2;

import app.barcode2.BarcodeFormat;
import app.barcode2.BarcodeSubType;
import app.barcode2.EmailInfo;
import app.barcode2.TextInfo;
import app.rtsp.RtspResponseBuilder;
import app.url.UrlInfo;

public interface BarcodeResult {
   String getDisplayValue();

   BarcodeFormat getFormat();

   byte[] getRawBytes();

   Point[] getCornerPoints();

   BarcodeSubType getSubType();

   RtspResponseBuilder getParsedData();

   int getValueFormat();

   SuspendFunctionRef getSourceObject();

   UrlInfo getUrl();

   TextInfo getContactInfo();

   EmailInfo getEmailInfo();

   Rect getBoundingBox();

   int getWidth();

   q_2 getSecondaryData();

   SuspendFunctionRef getExtraData();

   String getRawValue();
}
