// Stand-in: kotlin-reflect members under the R8 names CredentialTask calls, each the real member:
// KotlinType.V = constructor, TypeConstructor.a = declarationDescriptor, a deserialization context's
// deserializationComponents = its components, whose p = its extension registry.
package playservices.credentials

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

fun KotlinType.V(): TypeConstructor = constructor

fun TypeConstructor.a(): ClassifierDescriptor? = declarationDescriptor

val DeserializationContext.deserializationComponents: DeserializationComponents get() = components

val DeserializationComponents.p: ExtensionRegistryLite get() = extensionRegistryLite
