// Stand-in: a holder of one value (Kotlin's Ref.ObjectRef as CameraX's Recorder uses it).
package metadata

class ObjectHolder(@JvmField var value: Any?)
