// Stand-in: kotlin-reflect's TypeUtils under its R8 name: b = acceptsNullable (the real one).
package kotlin.reflect.jvm.internal.impl.types

object k_2 {
    @JvmStatic
    fun b(type: KotlinType): Boolean = TypeUtils.acceptsNullable(type)
}
