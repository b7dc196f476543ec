// Stand-in name: kotlin-reflect's ReflectJavaPrimitiveType (the real one).
package reflection

typealias PrimitiveReflectType = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPrimitiveType
