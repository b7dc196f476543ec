// Stand-in name: kotlin-reflect's DeserializedAnnotations (the real one): annotations computed
// lazily in a storage manager.
package app.reflection.deserialized

typealias DeferredAnnotations = kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations
