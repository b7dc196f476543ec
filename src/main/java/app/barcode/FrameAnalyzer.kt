/*
 * Analyzes camera frames for barcodes. With kind 0, each frame becomes a z8.a_2 input, built from
 * an inverted bitmap, an upright JPEG bitmap or the YUV image itself, and goes to
 * controller.barcodeScanner. Success is handled by ScanResultHandler and failure by a handler over
 * the controller. Any other kind forwards the frame unchanged to target as another I_2. In NORMAL
 * detection speed, controller.frameThrottled lets one frame through and drops later ones until the
 * flag is cleared, and each accepted frame posts a DelayedScannerTask after detectionTimeout.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import callbacks.ScanResultHandler

import com.google.android.gms.common.internal.G_2
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu

import app.util.AppHelpers

import kotlin.jvm.internal.w_2

import models.DetectionSpeed

import y.I_2
import y.s0

class FrameAnalyzer(
    val target: Any,
    val kind: Int,
) : I_2 {
    override fun a(s: s0) {
        when (kind) {
            0 -> {
                val image = s.b.X()
                if (image != null) {
                    val controller = target as ScannerController
                    val speed = controller.detectionSpeed
                    val normal = DetectionSpeed.NORMAL

                    // Frames arriving while throttled in NORMAL speed are closed unprocessed;
                    // other speeds never consult the flag.
                    if (speed == normal && controller.frameThrottled) {
                        s.close()
                    } else {
                        if (speed == normal) {
                            controller.frameThrottled = true
                        }

                        // bitmapRef is filled only on the invert path and is handed, with the
                        // frame, to ScanResultHandler.
                        val bitmapRef = w_2()
                        val imageInfo = s.e
                        val inputImage: z8.a_2

                        // The inverted bitmap keeps the sensor orientation, so rotation is passed
                        // alongside it rather than applied to the pixels.
                        if (controller.invertImage) { // invert colours
                            val bitmap = F.k_2.h(s)
                            bitmapRef.a = AppHelpers.invertColors(bitmap)
                            // The source is recycled straight after inversion; only the inverted
                            // copy is used from here on.
                            bitmap.recycle()
                            val inverted = bitmapRef.a as Bitmap
                            val rotation = imageInfo.e()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            inputImage = z8.a_2(inverted, rotation)
                            zzmu.zza(
                                zzms.zzb("vision-common"),
                                -1,
                                1,
                                elapsedRealtime,
                                inverted.height,
                                inverted.width,
                                inverted.allocationByteCount,
                                rotation,
                            )
                        } else {
                            val rotation = imageInfo.e()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            z8.a_2.c(rotation)
                            // The message names 256 and 35 as JPEG and YUV_420_888, the two
                            // formats the branches below handle.
                            G_2.a(
                                "Only JPEG and YUV_420_888 are supported now",
                                image.format == 256 || image.format == 35,
                            )
                            val planes = image.planes
                            val limit: Int
                            if (image.format == 256) {
                                limit = image.planes[0].buffer.limit()
                                G_2.a("Only JPEG is supported now", image.format == 256)
                                val jpegPlanes = image.planes
                                if (jpegPlanes == null || jpegPlanes.size != 1) {
                                    throw IllegalArgumentException(
                                        "Unexpected image format, JPEG should have exactly 1 image plane",
                                    )
                                }
                                val buffer = jpegPlanes[0].buffer
                                // Rewinding makes the copy start at position 0, so the whole JPEG
                                // is read even if the position had advanced.
                                buffer.rewind()
                                val remaining = buffer.remaining()
                                val bytes = ByteArray(remaining)
                                buffer.get(bytes)
                                val decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                                val width = decoded.width
                                val height = decoded.height
                                val rotated: Bitmap
                                // The JPEG is rotated into upright pixels, so the input is built
                                // with rotation 0. For example, a 640x480 JPEG at rotation 90
                                // becomes a 480x640 bitmap.
                                if (rotation == 0) {
                                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height)
                                } else {
                                    val matrix = Matrix()
                                    matrix.postRotate(rotation.toFloat())
                                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true)
                                }
                                inputImage = z8.a_2(rotated, 0)
                            } else {
                                // Plane buffers are rewound so the image is read from position 0.
                                for (plane in planes) {
                                    if (plane.buffer != null) {
                                        plane.buffer.rewind()
                                    }
                                }
                                inputImage = z8.a_2(image, image.width, image.height, rotation)
                                // The logged size is 1.5 times the first plane's limit, e.g.
                                // 2,073,600 becomes 3,110,400.
                                limit = image.planes[0].buffer.limit() * 3 / 2
                            }
                            zzmu.zza(
                                zzms.zzb("vision-common"),
                                image.format,
                                5,
                                elapsedRealtime,
                                image.height,
                                image.width,
                                limit,
                                rotation,
                            )
                        }

                        val barcodeScanner = controller.barcodeScanner
                        // Without a scanner the frame is closed at once; with one it stays open
                        // and is passed to ScanResultHandler.
                        if (barcodeScanner != null) {
                            val task = barcodeScanner.N(inputImage)
                            val resultHandler = ScanResultHandler(controller, s, inputImage, bitmapRef, 1)
                            task.addOnSuccessListener(io.flutter.plugins.firebase.auth.b_2(resultHandler, 27))
                                .addOnFailureListener(io.flutter.plugins.firebase.auth.b_2(controller, 28))
                        } else {
                            s.close()
                        }

                        // In NORMAL speed, DelayedScannerTask runs on the main looper after
                        // controller.detectionTimeout milliseconds, whether or not a scanner
                        // existed.
                        if (controller.detectionSpeed == DetectionSpeed.NORMAL) {
                            Handler(Looper.getMainLooper())
                                .postDelayed(DelayedScannerTask(controller, 0), controller.detectionTimeout)
                        }
                    }
                }
            }
            else -> (target as I_2).a(s)
        }
    }
}
