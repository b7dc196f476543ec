// Stand-in: kotlin-reflect's UnsignedTypes under its R8 name: a = isUnsignedType (the real one).
package kotlin.reflect.jvm.internal.impl.builtins

import kotlin.reflect.jvm.internal.impl.types.KotlinType

object o_2 {
    @JvmStatic
    fun a(type: KotlinType): Boolean = UnsignedTypes.isUnsignedType(type)
}
