// Stand-in: kotlin-reflect's KTypeImpl: a Kotlin type and the computation of its Java type (none
// where it is not known).
package runtime

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class RuntimeType(val type: KotlinType, val computeJavaType: (() -> java.lang.reflect.Type)?)
