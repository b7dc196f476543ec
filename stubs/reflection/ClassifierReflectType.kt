// Stand-in name: kotlin-reflect's ReflectJavaClassifierType (the real one).
package reflection

typealias ClassifierReflectType = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClassifierType
