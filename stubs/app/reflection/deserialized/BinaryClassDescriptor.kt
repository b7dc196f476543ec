// Stand-in name: kotlin-reflect's DeserializedClassDescriptor (the real one) under the name the
// merged lambda uses; its context is read as classContext (see app/callbacks/ReflectNames.kt).
package app.reflection.deserialized

typealias BinaryClassDescriptor = kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
