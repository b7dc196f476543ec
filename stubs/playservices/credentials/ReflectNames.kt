// Stand-in: kotlin-reflect members under the R8 names CredentialTask calls, each the real member:
// KotlinType.V = constructor, TypeConstructor.a = declarationDescriptor.
package playservices.credentials

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

fun KotlinType.V(): TypeConstructor = constructor

fun TypeConstructor.a(): ClassifierDescriptor? = declarationDescriptor
