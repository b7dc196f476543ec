// Stand-in: an R8-merged listener class (named after Firebase auth's package) as the barcode
// scanner uses it: kind 27 hands a task's result to a one-argument function, kind 28 a task's
// failure to the scanner; made from the scanner and its surface producer, it is the camera start's
// preview surface provider (the producer sized to the request, its surface provided).
package io.flutter.plugins.firebase.auth

import androidx.camera.core.Preview
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import dev.steenbakker.mobile_scanner.MobileScanner
import io.flutter.view.TextureRegistry

class b_2(private val target: Any, private val kind: Int) : OnSuccessListener<Any?>, OnFailureListener, Preview.SurfaceProvider {
    private var producer: TextureRegistry.SurfaceProducer? = null

    constructor(scanner: MobileScanner, producer: TextureRegistry.SurfaceProducer) : this(scanner, -1) {
        this.producer = producer
    }

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            28 -> (target as MobileScanner).onScanFailure(e)
            else -> throw IllegalStateException("kind $kind takes no failure")
        }
    }

    override fun a(request: Preview.SurfaceRequest) {
        val surfaceProducer = producer ?: throw IllegalStateException("kind $kind provides no surface")
        surfaceProducer.setSize(request.resolution.width, request.resolution.height)
        request.provideSurface(surfaceProducer.getSurface())
    }
}
