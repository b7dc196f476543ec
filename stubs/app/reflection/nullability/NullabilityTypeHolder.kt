// Stand-in: the type whose nullability annotations kotlin-reflect reads (null when unknown).
package app.reflection.nullability

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class NullabilityTypeHolder(@JvmField val type: KotlinType?)
