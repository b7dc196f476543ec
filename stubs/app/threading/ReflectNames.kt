// Stand-in: kotlin-reflect members under the R8 names TaskCallback calls, each the real member:
// Name.b and FqName.b = asString, KotlinType.E = arguments, ValueParameterDescriptor.n = index,
// KotlinTypeRefiner.a = findClassAcrossModuleDependencies, AnnotationTypeQualifierResolver.b =
// extractAndMergeDefaultQualifiers; TypeRegistry.idCounter is the registry's private counter
// and ScopesHolderForClass.b / c its private scope factory and its owner module's type refiner
// (read by reflection).
package app.threading

import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

fun Name.b(): String = asString()

fun FqName.b(): String = asString()

fun KotlinType.E(): List<TypeProjection> = arguments

fun ValueParameterDescriptor.n(): Int = index

fun KotlinTypeRefiner.a(classId: ClassId): ClassDescriptor? = findClassAcrossModuleDependencies(classId)

fun AnnotationTypeQualifierResolver.b(qualifiers: JavaTypeQualifiersByElementType?, annotations: Annotations): JavaTypeQualifiersByElementType? =
    extractAndMergeDefaultQualifiers(qualifiers, annotations)

val TypeRegistry<*, *>.idCounter: AtomicInteger
    get() = TypeRegistry::class.java.getDeclaredField("idCounter").apply { isAccessible = true }.get(this) as AtomicInteger

@Suppress("UNCHECKED_CAST")
val ScopesHolderForClass<*>.b: (KotlinTypeRefiner) -> Any?
    get() = ScopesHolderForClass::class.java.getDeclaredField("scopeFactory").apply { isAccessible = true }.get(this) as (KotlinTypeRefiner) -> Any?

val ScopesHolderForClass<*>.c: KotlinTypeRefiner
    get() = ScopesHolderForClass::class.java.getDeclaredField("kotlinTypeRefinerForOwnerModule").apply { isAccessible = true }.get(this) as KotlinTypeRefiner
