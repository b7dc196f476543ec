// Stand-in: CameraX's ProcessCameraProvider over the device's cameras (HostCamera): a = its
// LifecycleCameraProvider, b = availableCameraInfos, a(owner, selector, use cases) =
// bindToLifecycle (the first camera of the selector's lens facing; its use cases attached: a
// preview gets the analysis's resolution, else 640x480). getInstance gives the host's cameras: a
// back camera with a flash unit (sensor at 90 degrees) and a front camera (270 degrees).
package androidx.camera.lifecycle

import android.content.Context
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.HostCamera
import androidx.camera.core.Preview
import androidx.camera.core.impl.CameraInfoInternal
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import y.M_2
import y.r_2

class ProcessCameraProvider(private val cameras: List<HostCamera>) {
    @JvmField
    val a = LifecycleCameraProviderImpl()

    fun b(): List<CameraInfoInternal> = cameras.map { it.b() }

    fun a(owner: LifecycleOwner, selector: r_2, vararg useCases: Any?): Camera {
        val camera =
            cameras.firstOrNull { selector.accepts(it.b()) }
                ?: throw IllegalArgumentException("No available camera can be found")
        val analyses = useCases.filterIsInstance<M_2>()
        analyses.forEach { it.attach() }
        val resolution = analyses.firstOrNull()?.k()?.a?.a ?: Size(640, 480)
        useCases.filterIsInstance<Preview>().forEach { it.attach(resolution) }
        camera.useCases.addAll(useCases)
        return camera
    }

    companion object {
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(ProcessCameraProvider(listOf(HostCamera(1, 90, true), HostCamera(0, 270, false))))
    }
}
