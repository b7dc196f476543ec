// Stand-in: kotlin-reflect's isError under the name DescriptorLookup uses (the real one).
package typechecks

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt

object TypeChecks {
    @JvmStatic
    fun isErrorType(type: KotlinType): Boolean = KotlinTypeKt.isError(type)
}
