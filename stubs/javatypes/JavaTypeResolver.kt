// Stand-in name: kotlin-reflect's JavaTypeResolver (the real one; its transformJavaType is
// DescriptorLookup's transform, in app/melvetor/ReflectNames.kt).
package javatypes

typealias JavaTypeResolver = kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
