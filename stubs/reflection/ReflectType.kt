// Stand-in name: kotlin-reflect's ReflectJavaType (the real one).
package reflection

typealias ReflectType = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType
