// Stand-in: kotlin-reflect's classic type system context functions under their R8 name, each the
// real one of SimpleClassicTypeSystemContext: f = asFlexibleType, g = asRigidType, J = upperBound,
// S = typeConstructor (as a TypeConstructor), G = isStarProjection, n = getType (as a KotlinType).
package kotlin.reflect.jvm.internal.impl.types.checker

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker

object a_2 {
    private val context = SimpleClassicTypeSystemContext.INSTANCE

    @JvmStatic
    fun f(type: KotlinTypeMarker): FlexibleTypeMarker? = context.asFlexibleType(type)

    @JvmStatic
    fun g(type: KotlinTypeMarker): RigidTypeMarker? = context.asRigidType(type)

    @JvmStatic
    fun J(type: FlexibleTypeMarker): RigidTypeMarker = context.upperBound(type)

    @JvmStatic
    fun S(type: RigidTypeMarker): TypeConstructor? = context.typeConstructor(type) as? TypeConstructor

    @JvmStatic
    fun G(argument: TypeArgumentMarker): Boolean = context.isStarProjection(argument)

    @JvmStatic
    fun n(argument: TypeArgumentMarker): KotlinType = context.getType(argument) as KotlinType
}
