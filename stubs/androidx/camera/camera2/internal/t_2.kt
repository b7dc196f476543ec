// Stand-in: Camera2's camera state callback adapter under its R8 name: b = the framework callback
// it forwards to.
package androidx.camera.camera2.internal

class t_2(@JvmField val b: Any?)
