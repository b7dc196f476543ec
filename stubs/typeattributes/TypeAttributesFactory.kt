// Stand-in: kotlin-reflect's toAttributes under the name DescriptorLookup uses: the attributes a
// Java type is resolved with, not raw (the real one; the mask is its default-argument mask).
package typeattributes

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

object TypeAttributesFactory {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun create(usage: TypeUsage, isForAnnotationParameter: Boolean, upperBound: TypeParameterDescriptor?, mask: Int): JavaTypeAttributes =
        JavaTypeAttributesKt.toAttributes(usage, false, isForAnnotationParameter, upperBound)
}
