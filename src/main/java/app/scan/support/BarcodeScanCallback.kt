/*
 * Implements one Function1 whose behaviour is picked by kind. Kind 0 updates a preference map that
 * tracks string entries in string sets. Any other kind filters the barcodes detected in one camera
 * frame and passes the remaining ones to the scanner's handler. The four constructor values are
 * read differently in each branch, so a caller must pass them in the order and types the chosen
 * branch casts to. Each return path of the barcode branch closes the frame, either directly or
 * inside the background coroutine that encodes the image.
 */
package app.scan.support

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.impl.CameraInfoInternal
import app.barcode.BarcodeScanner
import app.barcode2.BarcodeFrame
import app.collection.CollectionUtils
import app.tasks.CameraInfoImpl
import camera.FrameProxy
import coroutines.launch
import coroutines.scopeOf
import dispatch.DispatcherPool
import frame.FrameSize
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.w_2
import numbers.HeaderUtils
import prefkeys.PreferenceKeys
import prefs.MutablePreferenceMap
import prefs.PreferenceKey
import prefutil.PreferenceUtils
import scanmode.ScanMode

class BarcodeScanCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // For kind 0, first is the history, second the entry, third a name compared with
                // the key the entry is stored under, and fourth the set key that receives the
                // entry. The input is the mutable preference map.
                val history = first as EntryHistory
                val entry = second as String
                val value = third as String
                val setKey = fourth as PreferenceKey
                val preferences = input as MutablePreferenceMap
                // An entry equal to the last recorded one is not counted again. It is only moved
                // into the set under setKey when findKeyFor reports it under a key whose name
                // differs from value.
                if ((PreferenceUtils.getOrDefault(preferences, EntryHistory.LAST_ENTRY_KEY, "") as String) == entry) {
                    val storedKey = history.findKeyFor(preferences, entry)
                    if (storedKey != null && storedKey.name != value) {
                        synchronized(history) {
                            history.removeEntry(preferences, entry)
                            // The stored set is copied before the add, so putSet receives a new
                            // set and the collection read from preferences is not changed.
                            val entries = HashSet<Any?>(PreferenceUtils.getOrDefault(preferences, setKey, HashSet<Any?>()) as Collection<*>)
                            entries.add(entry)
                            preferences.putSet(setKey, entries)
                        }
                    }
                } else {
                    // A new entry raises the running count by one and becomes the last entry.
                    val countKey = EntryHistory.COUNT_KEY
                    var count = PreferenceUtils.getOrDefault(preferences, countKey, 0L) as Long
                    // At 30 stored entries the smallest one is dropped before adding.
                    if (count + 1L == 30L) {
                        synchronized(history) {
                            val storedCount = PreferenceUtils.getOrDefault(preferences, countKey, 0L) as Long
                            var oldestKeyName = ""
                            var oldestSet: Set<*> = HashSet<Any?>()
                            var oldest: String? = null
                            // Scans every set-valued preference, not just setKey, for the
                            // lexicographically smallest string. On ties the first one met is
                            // kept, because compareTo <= 0 skips equal strings.
                            for (mapEntry in preferences.asMap().entries) {
                                val storedValue = mapEntry.value
                                if (storedValue is Set<*>) {
                                    for (candidate in storedValue) {
                                        val text = candidate as String
                                        if (oldest != null && oldest.compareTo(text) <= 0) {
                                            continue
                                        }
                                        oldestKeyName = (mapEntry.key as PreferenceKey).name
                                        oldest = text
                                        oldestSet = storedValue
                                    }
                                }
                            }
                            // The chosen set is rebuilt without that string and written back under
                            // a string-set key built from the name of the key it was found under.
                            val remaining = HashSet<Any?>(oldestSet)
                            remaining.remove(oldest)
                            preferences.putSet(PreferenceKeys.stringSetKey(oldestKeyName), remaining)
                            // The decrement starts from the count re-read inside the lock, not
                            // from the value read before synchronizing.
                            count = storedCount - 1L
                            preferences.put(EntryHistory.COUNT_KEY, count)
                        }
                    }
                    val entries = HashSet<Any?>(PreferenceUtils.getOrDefault(preferences, setKey, HashSet<Any?>()) as Collection<*>)
                    entries.add(entry)
                    preferences.putSet(setKey, entries)
                    preferences.put(EntryHistory.COUNT_KEY, count + 1L)
                    preferences.put(EntryHistory.LAST_ENTRY_KEY, entry)
                }
                return null
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val barcodes = input as List<BarcodeFrame>
                val scanner = first as BarcodeScanner
                val frame = second as FrameProxy

                if (scanner.scanMode == ScanMode.NO_DUPLICATES) {
                    // Barcodes without a raw value are left out of the duplicate check only. They
                    // still go through the scan-window filter below.
                    val filtered = barcodes.mapNotNull { it.source.getRawValue() }
                    val uniqueBarcodes = CollectionUtils.normalize(filtered)
                    if (uniqueBarcodes == scanner.lastScanned) {
                        // the same barcodes as last time, leave it alone!!
                        frame.close()
                        return Unit
                    }

                    // new barcodes, pass them through barcodeHandler()
                    if (uniqueBarcodes.isNotEmpty()) {
                        // When the normalized result is empty, lastScanned keeps its earlier
                        // value, so a later frame with that same earlier set is still skipped.
                        scanner.lastScanned = uniqueBarcodes
                    }
                }

                // keep only barcodes inside the scan window, if one is set
                val matches = barcodes.filter { barcode ->
                    val scanWindow = scanner.scanWindow ?: return@filter true
                    val corners = barcode.corners ?: return@filter false

                    try {
                        // At 90 or 270 degrees the frame's width and height swap, so the window
                        // fractions are applied to the rotated dimensions.
                        val rotationDegrees = (frame.imageInfo.rotationDegrees()) % 180
                        val w =
                            if ((rotationDegrees == 0)) frame.width else frame.height
                        val h =
                            if ((rotationDegrees == 0)) frame.height else frame.width
                        // The window holds fractions in the order left, top, right, bottom. For
                        // example, [0.1, 0.2, 0.9, 0.8] on an unrotated 640x480 frame gives
                        // Rect(64, 96, 576, 384).
                        val left: Int =
                            HeaderUtils.roundToInt((scanWindow[0] as Number).toFloat() * w)
                        val top: Int =
                            HeaderUtils.roundToInt((scanWindow[1] as Number).toFloat() * h)
                        val right: Int =
                            HeaderUtils.roundToInt((scanWindow[2] as Number).toFloat() * w)
                        val bottom: Int =
                            HeaderUtils.roundToInt((scanWindow[3] as Number).toFloat() * h)
                        val cropRect = Rect(left, top, right, bottom)

                        // Every corner must lie inside the rectangle. Rect.contains treats right
                        // and bottom as exclusive, so a corner at x 576 in the example counts as
                        // outside.
                        corners.forEach { corner ->
                            // return as soon as the first corner is outside the crop
                            if (!cropRect.contains(corner.x, corner.y)) return@filter false
                        }
                    } catch (unlikely: IllegalArgumentException) {
                        // An IllegalArgumentException while building or testing the window rejects
                        // only this barcode, not the whole frame.
                        return@filter false
                    }

                    true
                }.map { android.support.v4.media.session.b_2.w(it) }

                // Process barcode.
                if (matches.isEmpty()) {
                    frame.close()
                } else {
                    val cameraInfoInternal: CameraInfoInternal? = scanner.camera?.b()
                    // Without camera info the rotation is taken as 0, so the frame size is
                    // reported unswapped.
                    val degrees = if (cameraInfoInternal != null) (cameraInfoInternal as CameraInfoImpl).sensorRotationDegrees() else 0
                    val isPortrait = degrees % 180 == 0
                    val bitmapRef = fourth as w_2

                    if (!scanner.returnImage) {
                        val frameSize = third as FrameSize
                        // For example, a sensor rotation of 90 with a 1280x720 frame size reports
                        // width 720 and height 1280.
                        val width = if (isPortrait) frameSize.width else frameSize.height
                        val height = if (isPortrait) frameSize.height else frameSize.width

                        // In this mode the handler gets no image. The bitmap held by bitmapRef, if
                        // any, is recycled right after the handler returns.
                        scanner.barcodeHandler.onBarcodes(
                            codes = matches,
                            image = null,
                            width = width,
                            height = height,
                        )

                        (bitmapRef.a as Bitmap?)?.recycle()

                        frame.close()
                    } else {
                        // The frame is closed inside the coroutine once the JPEG bytes exist.
                        scopeOf(DispatcherPool.background).launch {
                            val bitmap = bitmapRef.a as Bitmap
                            val buffer = ByteArrayOutputStream()
                            // JPEG at quality 90. The width and height reported here are the
                            // bitmap's own, not the FrameSize from third.
                            bitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                90,
                                buffer,
                            )
                            val imageData = buffer.toByteArray()

                            frame.close()

                            scanner.barcodeHandler.onBarcodes(
                                codes = matches,
                                image = imageData,
                                width = bitmap.width,
                                height = bitmap.height,
                            )

                            // The bitmap is recycled after the handler returns. The handler only
                            // receives the JPEG bytes, not the bitmap.
                            bitmap.recycle()
                        }
                    }
                }

                return Unit
            }
        }
    }
}
