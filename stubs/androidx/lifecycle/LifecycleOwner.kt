// Stand-in: androidx.lifecycle's LifecycleOwner (what CameraX binds use cases and LiveData
// observers to); FlutterActivity is one.
package androidx.lifecycle

interface LifecycleOwner
