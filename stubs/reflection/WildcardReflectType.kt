// Stand-in name: kotlin-reflect's ReflectJavaWildcardType (the real one).
package reflection

typealias WildcardReflectType = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaWildcardType
