// Stand-in: Camera2's capture callback adapter under its R8 name: b = the framework callback it
// forwards to, c = the completer of its request.
package androidx.camera.camera2.internal

class k_2(@JvmField val b: Any?) {
    @JvmField var c: Any? = null
}
