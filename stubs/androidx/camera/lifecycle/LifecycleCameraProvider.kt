// Stand-in: CameraX's LifecycleCameraProvider: the companion's a is the step of its creation that
// gives the provider once its initialisation is done (LambdaDispatcher kind 5).
package androidx.camera.lifecycle

interface LifecycleCameraProvider {
    companion object {
        fun a(provider: LifecycleCameraProviderImpl, ignored: Void?): LifecycleCameraProvider = provider
    }
}
