// Stand-in: kotlin-reflect's type factory step under its R8 name: e.a refines a type constructor's
// classifier with a type refiner (the real KotlinTypeRefiner.refineDescriptor); the arguments stay
// as they are.
package kotlin.reflect.jvm.internal.impl.types

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

object e {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(constructor: TypeConstructor, refiner: KotlinTypeRefiner, arguments: List<*>): Any? =
        constructor.declarationDescriptor?.let { refiner.refineDescriptor(it) }
}
