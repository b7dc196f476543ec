/*
 * Encodes a detected frame as a JPEG for owner.barcodeCallback. create copies the captured values
 * into a new instance, and invoke runs its body at once. invokeSuspend rotates the bitmap by the
 * camera's rotation (90 without a camera), inverts it when owner.invertImage is set and compresses
 * it at quality 80. It then recycles the bitmap and closes the image.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.barcode

import C.m0

import Ub.E_2

import android.graphics.Bitmap
import android.graphics.Matrix

import app.util.AppHelpers

import java.io.ByteArrayOutputStream

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.w_2

import y.s0

class JpegEncoder(
    val bitmapRef: w_2,
    val image: s0,
    val owner: ScannerController,
    val outputList: ArrayList<*>,
    continuation: Continuation<*>?,
) : Aa.i(2, continuation), Function2<E_2, Continuation<*>, Any?> {
    override fun create(o: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return JpegEncoder(bitmapRef, image, owner, outputList, continuation)
    }

    override fun invoke(scope: E_2, completion: Continuation<*>): Any? {
        val encoder = create(scope, completion) as JpegEncoder
        encoder.invokeSuspend(Unit)
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The bitmap held in bitmapRef is used when present; otherwise the image is converted.
        val bitmap = (bitmapRef.a as Bitmap?) ?: F.k_2.h(image)

        val rotation: Int =
            owner.camera?.b()?.let { (it as m0).a.c() } ?: 90

        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        var rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        if (owner.invertImage) {
            val inverted = AppHelpers.invertColors(rotated)
            rotated.recycle()
            rotated = inverted
        }

        // createBitmap may return its source unchanged, so the source is recycled only when a new
        // bitmap replaced it.
        if (bitmap != rotated) {
            bitmap.recycle()
        }

        val stream = ByteArrayOutputStream()
        rotated.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        val byteArray = stream.toByteArray()

        owner.barcodeCallback.onDetected(
            outputList,
            byteArray,
            rotated.width,
            rotated.height,
        )

        rotated.recycle()

        image.close()
        return Unit
    }
}
