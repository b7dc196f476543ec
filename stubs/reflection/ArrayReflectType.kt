// Stand-in name: kotlin-reflect's ReflectJavaArrayType (the real one).
package reflection

typealias ArrayReflectType = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayType
