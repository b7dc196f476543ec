// Stand-in: kotlin-reflect's AbstractSignatureParts.TypeAndDefaultQualifiers (package-private in the
// jar): a type, its default qualifiers and the type parameter it is the argument for.
package enhancement

import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

class TypeWithQualifiers(val type: KotlinTypeMarker?, val qualifiers: JavaTypeQualifiersByElementType?, val typeParameter: TypeParameterMarker?)
