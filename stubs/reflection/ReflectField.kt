// Stand-in: kotlin-reflect's ReflectJavaField under the name the member scope's lambdas use (the
// real one).
package reflection

typealias ReflectField = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField
